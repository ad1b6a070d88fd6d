/*
 * Shows saved locations as a horizontal RecyclerView bar, with a search button and an optional
 * trailing "all locations" item. updateSavedLocations filters and maps the incoming descriptors
 * into SavedLocationBarUIModel rows for SavedLocationsBarAdapter. It then decides whether the
 * all-locations adapter should be appended through the ConcatAdapter. Two pairs of state work
 * together: isOnline with isSearchShow controls the search button and scroll hint, and
 * showAllLocationsButton with hasMoreThanOneSavedLocation controls the all-locations item. That
 * item's adapter exists only after setLocationsBarClickListener runs, so before then the
 * all-locations flags change nothing on screen.
 */
package co.cyranex.cyranex.views.savedLocationsBarView

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewSavedPlacesBarBinding
import co.cyranex.cyranex.features.severeWeatherAlerts.data.LocationDescriptorSevereWeatherAlerts
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.connectivity.domain.ConnectivityStatus
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityAwareable
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.locations.domain.toLocationDescriptor
import co.cyranex.cyranex.utils.AnalyticsUtils
import co.cyranex.cyranex.utils.LinearSpacingItemDecoration
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition

class SavedLocationsBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), IConnectivityAwareable {

    companion object {
        const val TAG = "SavedLocationsBarView"
    }

    /**
     * Inflated and attached to this layout during construction; the init block below relies on it,
     * so it must stay declared above init.
     */
    private val viewBinding = ViewSavedPlacesBarBinding.inflate(context.inflater, this, true)

    private val savedLocationsBarAdapter = SavedLocationsBarAdapter()
    private var allLocationsActionStaticAdapter: AllLocationsActionStaticAdapter? = null

    private var isOnline = true
    private var isSearchShow = false
    /**
     * initRecyclerView installs the bare savedLocationsBarAdapter, so the first read finds the
     * list's adapter differs from the field. The getter then builds a fresh ConcatAdapter and
     * installs it; the initial field value is never shown. If anything later replaces the list's
     * adapter, the next read rebuilds it again, and the all-locations adapter stays out until it
     * is re-added.
     */
    private var concatAdapter: ConcatAdapter = ConcatAdapter(savedLocationsBarAdapter)
        get() {
            if (viewBinding.savedLocationsScrollList.adapter != field) {
                field = ConcatAdapter(savedLocationsBarAdapter).also {
                    viewBinding.savedLocationsScrollList.adapter = it
                }
            }
            return field
        }

    /**
     * Equal values return early; otherwise the value is pushed to both adapters and to the search
     * button.
     */
    var itemElevation = 0f
        set(value) {
            if (field == value) return
            field = value
            savedLocationsBarAdapter.itemElevation = value
            allLocationsActionStaticAdapter?.itemElevation = value
            viewBinding.savedLocationsScrollSearchButton.elevation = value
        }

    /**
     * The setter runs even when the value is unchanged. Setting true still adds the item only when
     * there is more than one saved location.
     */
    var showAllLocationsButton = false
        set(showAllLocations) {
            field = showAllLocations
            if (showAllLocations) {
                addAllLocationsStaticAdapterIfNeeded()
            } else {
                allLocationsActionStaticAdapter?.let { concatAdapter.removeAdapter(it) }
            }
        }

    private var hasMoreThanOneSavedLocation = false

    /**
     * Order matters here: the list is set up before the hint gradient, and editor preview data is
     * loaded last into the adapter already in place.
     */
    init {
        tag = TAG
        initRecyclerView()
        setScrollHint()
        mockupLocationsForEditMode()
    }

    /**
     * The online flag is kept so that a later setSearchButtonVisibility call still takes
     * connectivity into account.
     */
    override fun onConnectivityChanged(status: ConnectivityStatus) {
        isOnline = status.isOnline
        allLocationsActionStaticAdapter?.onConnectivityChanged(status)
        applySearchButtonVisibility()
    }

    /**
     * Each call builds a new all-locations adapter wired to this listener and adds it to the bar
     * if the current state allows it.
     */
    fun setLocationsBarClickListener(listener: ISavedLocationsBarViewClickListener) {
        viewBinding.savedLocationsScrollSearchButton.setOnClickListener { listener.onSearchClicked() }
        savedLocationsBarAdapter.setListener(listener)
        setAllLocationsActionStaticAdapter(listener)
    }

    fun updateSelectedLocation(newLocation: Location) =
        savedLocationsBarAdapter.updateSelectedLocation(newLocation.toLocationDescriptor(), false)

    /**
     * Work entries with no location are dropped. For example, [Home with location, Work without
     * location, General X] gives two rows, and both count as saved locations, so the all-locations
     * item can appear.
     */
    fun updateSavedLocations(locationDescriptors: List<LocationDescriptorSevereWeatherAlerts>) {
        val locationViewModels: List<SavedLocationBarUIModel> =
            locationDescriptors
                .filter(::shouldAddLocation)
                .mapNotNull(::mapLocationToSavedLocationBarUIModel)

        savedLocationsBarAdapter.updateSavedLocations(locationViewModels)
        hasMoreThanOneSavedLocation = doesHaveMoreThanOneSavedLocation(locationViewModels)
        addAllLocationsStaticAdapterIfNeeded()
    }

    /**
     * A null argument is ignored. A determined device location replaces the device row directly;
     * any other location updates the first saved row whose location is equal.
     */
    fun updateSavedLocationSevereWeatherAlerts(locationDescriptorSevereWeatherAlerts: LocationDescriptorSevereWeatherAlerts?) {
        if (locationDescriptorSevereWeatherAlerts == null) return

        if (locationDescriptorSevereWeatherAlerts.locationDescriptor.locationType == LocationType.DeterminedDeviceLocation) {
            savedLocationsBarAdapter.updateDetermineDeviceLocation(
                mapLocationToSavedLocationBarUIModel(locationDescriptorSevereWeatherAlerts)
            )
            return
        }

        // return@forEach only skips the current row, while the plain return below ends the whole
        // method after the first match. If no row matches, nothing changes.
        savedLocationsBarAdapter.savedItems.forEach {
            if (it.locationDescriptor.locationType == LocationType.PredeterminedDeviceLocation)
                return@forEach

            if (it.locationDescriptor.location == locationDescriptorSevereWeatherAlerts.locationDescriptor.location) {
                val updatedSavedLocation = mapLocationToSavedLocationBarUIModel(locationDescriptorSevereWeatherAlerts)
                savedLocationsBarAdapter.updateSavedLocation(updatedSavedLocation)
                return
            }
        }

    }

    fun showProgressBar(showProgress: Boolean) =
        viewBinding.savedLocationsScrollProgress.showOrInvisibleByCondition(showProgress)

    fun setSearchButtonVisibility(show: Boolean) {
        isSearchShow = show
        applySearchButtonVisibility()
    }

    /**
     * The search button and the scroll hint share one condition, so both show only when search is
     * requested and the device is online.
     */
    private fun applySearchButtonVisibility() {
        val shouldShow = isSearchShow && isOnline
        viewBinding.savedLocationsScrollSearchButton.showOrHideByCondition(shouldShow)
        viewBinding.savedLocationsScrollScrollHintView.showOrHideByCondition(shouldShow)
    }

    /**
     * Keeps every entry except a Work entry whose location is null.
     */
    private fun shouldAddLocation(locationDescriptorSevereWeatherAlerts: LocationDescriptorSevereWeatherAlerts) =
        locationDescriptorSevereWeatherAlerts.locationDescriptor.locationType != LocationType.Work || locationDescriptorSevereWeatherAlerts.locationDescriptor.location != null

    private fun setAllLocationsActionStaticAdapter(listener: ISavedLocationsBarViewClickListener) {
        allLocationsActionStaticAdapter = AllLocationsActionStaticAdapter(object :
            AllLocationsActionStaticAdapter.IAllLocationsActionListener {
            override fun onAllLocationsClick() = listener.onAllLocationsClick()
        })

        addAllLocationsStaticAdapterIfNeeded()
    }

    /**
     * Counting stops at the second saved location, so long lists are not fully scanned.
     */
    private fun doesHaveMoreThanOneSavedLocation(savedLocationBarUIModels: List<SavedLocationBarUIModel>): Boolean {
        var numberOfLocations = 0
        for (savedLocationBarUIModel in savedLocationBarUIModels) {
            if (isSavedLocation(savedLocationBarUIModel)) {
                numberOfLocations++
                if (numberOfLocations > 1) return true
            }
        }
        return false
    }

    /**
     * Device location types and entries without a location do not count, so the device row plus
     * one place gives false.
     */
    private fun isSavedLocation(savedLocationItemModel: SavedLocationBarUIModel) =
        !savedLocationItemModel.locationDescriptor.locationType.isDeviceLocation
                && savedLocationItemModel.locationDescriptor.location != null

    /**
     * Both flags must be true. Reading concatAdapter here, even on the remove path, also makes
     * sure the ConcatAdapter is the one installed on the list.
     */
    private fun addAllLocationsStaticAdapterIfNeeded() {
        if (!showAllLocationsButton || !hasMoreThanOneSavedLocation) {
            allLocationsActionStaticAdapter?.let { concatAdapter.removeAdapter(it) }
            return
        }

        allLocationsActionStaticAdapter?.let { concatAdapter.addAdapter(it) }
    }

    /**
     * Device types get a blank name and the arrow selector. Home and Work get their localized type
     * name and image. Any other type uses the location's name, or "" when there is none, with
     * image 0. The badge comes from the entry's alerts.
     */
    private fun mapLocationToSavedLocationBarUIModel(locationDescriptorSevereWeatherAlerts: LocationDescriptorSevereWeatherAlerts): SavedLocationBarUIModel {
        val locationDescriptor = locationDescriptorSevereWeatherAlerts.locationDescriptor

        val (name, imageResource) = when (locationDescriptor.locationType) {
            LocationType.PredeterminedDeviceLocation,
            LocationType.DeterminedDeviceLocation -> "" to R.drawable.selector_device_location_arrow
            LocationType.Home,
            LocationType.Work -> context.getString(locationDescriptor.locationType.nameResource) to locationDescriptor.locationType.imageResource
            else -> (locationDescriptor.location?.name ?: "") to 0
        }

        val badgeImageResource = locationDescriptorSevereWeatherAlerts.resolveBadgeImageResource()

        return SavedLocationBarUIModel(
            locationDescriptor = locationDescriptor,
            displayName = name,
            imageResource = imageResource,
            badgeImageResource = badgeImageResource
        )
    }

    /**
     * Starts with the plain saved-locations adapter; the concatAdapter getter swaps in the
     * ConcatAdapter the first time it is read.
     */
    private fun initRecyclerView() {
        viewBinding.savedLocationsScrollList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = savedLocationsBarAdapter
            addItemDecoration(LinearSpacingItemDecoration(SAVED_LOCATIONS_LIST_ITEM_SPACING))

            // Report scrolling
            addOnScrollListener(
                AnalyticsUtils.getReportOnScrollRecyclerViewListener(
                    Tracked.Locations.Events.LocationBarScrolled()
                )
            )
        }
    }

    /**
     * The hint fades from the primary background color to fully transparent, from left to right.
     */
    private fun setScrollHint() {
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(getColor(R.color.Background_Primary), 0x00000000)
        )
        viewBinding.savedLocationsScrollScrollHintView.background = gradient
    }

    /**
     * Only the layout editor preview gets these rows; at runtime the bar starts empty.
     */
    private fun mockupLocationsForEditMode() {
        if (isInEditMode) savedLocationsBarAdapter.updateSavedLocations(MOCKUP_LOCATIONS)
    }

    interface ISavedLocationsBarViewClickListener {
        fun onItmSelected(locationDescriptor: LocationDescriptor): Boolean
        fun onSearchClicked()
        fun onAllLocationsClick()
    }
}
