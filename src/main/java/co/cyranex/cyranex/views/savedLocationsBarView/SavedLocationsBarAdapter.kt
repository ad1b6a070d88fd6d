/*
 * Adapter for the saved-locations bar. It holds a list of SavedLocationBarUIModel and binds each
 * one to a button with an optional badge. It also tracks one selected LocationDescriptor. Each
 * list update rebuilds or patches the list and then applies the stored selection again. Every
 * selection goes through selectLocationDescriptor: it clears the old row's isSelected, may ask the
 * listener to accept a user click, marks the new row, redraws everything and snaps the
 * RecyclerView to the row. Analytics events are sent on the way, and a flag links a tap on the
 * predetermined device item to the determined location that arrives later.
 */
package co.cyranex.cyranex.views.savedLocationsBarView

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemSavedLocationBarBinding
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.locationType
import co.cyranex.cyranex.services.analytics.Tracked.targetLocationLat
import co.cyranex.cyranex.services.analytics.Tracked.targetLocationLon
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.extensions.getDrawable
import co.cyranex.cyranex.views.extensions.smoothSnapToPosition
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.core.extensions.showOrHideByCondition
import kotlin.math.max

class SavedLocationsBarAdapter: RecyclerView.Adapter<SavedLocationsBarAdapter.ViewHolder>() {


    /// Properties

    private var recyclerView: RecyclerView? = null

    /**
     * Predefined items come first, followed by the others with duplicates removed by coordinate.
     * Selection state lives on the models themselves, through isSelected, which the selection code
     * changes in place.
     */
    private val _savedItems = mutableListOf<SavedLocationBarUIModel>()
    val savedItems: List<SavedLocationBarUIModel>
        get() = _savedItems

    /**
     * Set when the user taps the PredeterminedDeviceLocation item. The next
     * DeterminedDeviceLocation selection then reports the click event and clears the flag.
     */
    private var didUserRequestForCurrentLocation: Boolean = false

    var itemElevation: Float = 1f
        set(newValue) {
            // Values below 1 are raised to 1, so 0.5 becomes 1. An unchanged value returns early
            // and avoids a full rebind.
            val realNewValue = max(1f, newValue)
            if (realNewValue == field) { return }
            field = realNewValue
            notifyDataSetChanged()
        }

    /**
     * Last selection that was accepted. It is matched again against the list after every update. A
     * descriptor that is not in the list is still kept, so it can be matched once a later update
     * adds it.
     */
    private var selectedLocationDescriptor: LocationDescriptor? = null

    private var listener: SavedLocationsBarView.ISavedLocationsBarViewClickListener? = null

    /// Lifecycle

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so that an accepted selection can snap the list to its row.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /// RecyclerView.Adapter

    override fun getItemCount() = _savedItems.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding = ItemSavedLocationBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBinding = viewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position = position)
    }

    inner class ViewHolder(viewBinding: ItemSavedLocationBarBinding)
        : ViewBindingHolder<ItemSavedLocationBarBinding>(viewBinding) {

        /**
         * iconPadding and buttonWithoutIconPadding read the same dimension. Each holder resolves
         * these values once, on first bind.
         */
        private val iconPadding by lazy {
            viewBinding.root.resources.getDimensionPixelSize(R.dimen.item_saved_locations_bar_only_icon_padding)
        }
        private val verticalPadding by lazy {
            viewBinding.root.resources.getDimensionPixelSize(R.dimen.small_button_vertical_padding)
        }
        private val horizontalPadding by lazy {
            viewBinding.root.resources.getDimensionPixelSize(R.dimen.small_button_horizontal_padding)
        }
        private val buttonWithoutIconPadding by lazy {
            viewBinding.root.resources.getDimensionPixelSize(R.dimen.item_saved_locations_bar_only_icon_padding)
        }

        override fun bind(position: Int) {
            val model = _savedItems[position]
            viewBinding.savedLocationBarItemButton.apply {
                isSelected = model.isSelected
                // The badge is raised one unit above the button so it is drawn over it.
                elevation = itemElevation
            }
            viewBinding.savedLocationScrollBadgeImage.apply {
                elevation = itemElevation + 1
            }
            // An image resource of 0 means the item has no icon.
            viewBinding.savedLocationBarItemButton.icon = if (model.imageResource != 0) getDrawable(model.imageResource) else null
            viewBinding.savedLocationBarItemButton.text = model.displayName
            // A blank name means the button shows only an icon, so the icon gap is removed and the
            // padding is the same on all four sides.
            if (model.displayName.isBlank()) {
                viewBinding.savedLocationBarItemButton.iconPadding = 0
                viewBinding.savedLocationBarItemButton.setPadding(buttonWithoutIconPadding, buttonWithoutIconPadding, buttonWithoutIconPadding, buttonWithoutIconPadding)
            } else {
                viewBinding.savedLocationBarItemButton.iconPadding = iconPadding
                viewBinding.savedLocationBarItemButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            }
            viewBinding.savedLocationScrollBadgeImage.apply {
                setImageResource(model.badgeImageResource)
                // A badge resource of 0 hides the badge view.
                showOrHideByCondition(model.badgeImageResource != 0)
            }
            viewBinding.savedLocationBarItemButton.setOnClickListener {
                // Clicks go through updateSelectedLocation as user clicks, so the listener can
                // reject them.
                updateSelectedLocation(newLocationDescriptor = model.locationDescriptor, isFromUserClick = true)
            }
        }

    }

    /// Update

    fun updateSavedLocations(newSearchItems: List<SavedLocationBarUIModel>) {
        // The list is rebuilt in full. For example, [A, Home(predefined), B with A's coordinate]
        // becomes [Home, A]. Items whose location is null all share the null key, so only the
        // first of them is kept.
        _savedItems.clear()
        val (predeterminedLocations, newDeterminedLocations)
                = newSearchItems.partition { it.locationDescriptor.locationType.isPreDefined }
        _savedItems.addAll(predeterminedLocations)
        // keep only the first location for each coordinate
        _savedItems.addAll(newDeterminedLocations.distinctBy { it.locationDescriptor.location?.coordinate })
        // Positions may have shifted. Selecting again is not a user click, so the listener is not
        // asked.
        tryToReSelectSelectedLocationDescriptor()
    }

    fun updateDetermineDeviceLocation(savedLocationBarUIModel: SavedLocationBarUIModel) {
        // This only replaces an existing DeterminedDeviceLocation row. If there is none, the
        // update is ignored.
        val index = _savedItems.indexOfFirst { it.locationDescriptor.locationType == LocationType.DeterminedDeviceLocation }
        if (index == -1) { return }
        _savedItems[index] = savedLocationBarUIModel
        tryToReSelectSelectedLocationDescriptor()
    }

    fun updateSavedLocation(savedLocationBarUIModel: SavedLocationBarUIModel) {
        // The first row whose location equals the new model's location is replaced. The
        // PredeterminedDeviceLocation row is never matched.
        val index = _savedItems.indexOfFirst { it.locationDescriptor.locationType != LocationType.PredeterminedDeviceLocation
                && it.locationDescriptor.location == savedLocationBarUIModel.locationDescriptor.location }
        if (index == -1) { return }
        _savedItems[index] = savedLocationBarUIModel
        tryToReSelectSelectedLocationDescriptor()
    }

    fun updateSelectedLocation(newLocationDescriptor: LocationDescriptor, isFromUserClick: Boolean) {
        selectLocationDescriptor(newLocationDescriptor = newLocationDescriptor, isFromUserClick = isFromUserClick)
        // This has to be assigned after selectLocationDescriptor, because that call computes
        // prevIndex from the old value of this field. A selection the listener rejected is not stored.
        val newIndex = getLocationPosition(newLocationDescriptor)
        // A valid row left unselected means the listener rejected the choice, so the old
        // descriptor stays stored.
        if (newIndex in 0.._savedItems.lastIndex && !_savedItems[newIndex].isSelected) { return }
        selectedLocationDescriptor = newLocationDescriptor
    }

    fun setListener(newListener: SavedLocationsBarView.ISavedLocationsBarViewClickListener) {
        listener = newListener
    }

    private fun tryToReSelectSelectedLocationDescriptor() {
        // Does nothing while no selection has been stored.
        selectedLocationDescriptor?.let { selectLocationDescriptor(newLocationDescriptor = it, isFromUserClick = false) }
    }

    private fun selectLocationDescriptor(newLocationDescriptor: LocationDescriptor, isFromUserClick: Boolean = false) {
        // Analytics run before the selection step, so they are sent even if the listener then
        // rejects the choice.
        reportSavedLocationClickedIfNeeded(newLocationDescriptor, isFromUserClick)
        // The stored descriptor is looked up in the current list, which may have changed since it
        // was selected.
        val prevIndex = selectedLocationDescriptor?.let { getLocationPosition(it) } ?: -1
        val newIndex = getLocationPosition(newLocationDescriptor)
        if (prevIndex in 0.._savedItems.lastIndex) {
            // reset previous selection
            val oldSelectedModel = _savedItems[prevIndex]
            oldSelectedModel.isSelected = false
        }
        if (newIndex in 0.._savedItems.lastIndex) {
            val newModel = _savedItems[newIndex]
            // The Elvis operator binds tighter than &&. For a user click, the listener is asked
            // only when the row changes, and a missing listener counts as acceptance. Tapping the
            // row that is already selected gives false, so that row is marked again and no snap
            // happens. A selection that is not a user click is always accepted.
            val shouldCall = if (isFromUserClick) prevIndex != newIndex && listener?.onItmSelected(newModel.locationDescriptor) ?: true
                            else true
            if (shouldCall) {
                newModel.isSelected = true // select new model
            } else {
                // The old row was already cleared above, so a rejected choice marks it selected
                // again.
                if (prevIndex in 0.._savedItems.lastIndex) { // selection failed, reset to the previous one if it exists
                    _savedItems[prevIndex].isSelected = true
                }
            }
            // A full refresh is needed because up to two rows changed their selected state.
            notifyDataSetChanged()
            if (shouldCall) {
                recyclerView?.smoothSnapToPosition(newIndex, 0)
            }
        } else {
            // The new descriptor has no row, but the old row was still cleared, so the views are
            // redrawn.
            notifyDataSetChanged()
        }
    }

    private fun reportSavedLocationClickedIfNeeded(locationDescriptor: LocationDescriptor, fromUserClick: Boolean) {
        // Tapping the predetermined item only sets the flag. The event waits until a determined
        // location is selected.
        if (fromUserClick && locationDescriptor.locationType == LocationType.PredeterminedDeviceLocation) {
            didUserRequestForCurrentLocation = true
        } else {
            // A descriptor without a location returns here and leaves the flag unchanged.
            val currentLocation = locationDescriptor.location ?: return
            when {
                // A determined location that arrives after the user's request is reported even
                // when this call is not a user click.
                locationDescriptor.locationType == LocationType.DeterminedDeviceLocation && didUserRequestForCurrentLocation -> {
                    didUserRequestForCurrentLocation = false
                    Tracked.Locations.Events.SavedLocationClick()
                        .locationType(currentLocation.getLocationTypeAnalyticsName())
                        .targetLocationLat(currentLocation.coordinate.latitude)
                        .targetLocationLon(currentLocation.coordinate.longitude)
                        .track()
                }
                // The user tapped a determined-location row directly.
                locationDescriptor.locationType == LocationType.DeterminedDeviceLocation && fromUserClick -> {
                    didUserRequestForCurrentLocation = false
                    Tracked.Locations.Events.SavedLocationClick()
                        .locationType(currentLocation.getLocationTypeAnalyticsName())
                        .targetLocationLat(currentLocation.coordinate.latitude)
                        .targetLocationLon(currentLocation.coordinate.longitude)
                        .track()
                }
                else -> {
                    // Any other type clears the flag, and an event is sent only for user clicks.
                    didUserRequestForCurrentLocation = false
                    if (fromUserClick) {
                        Tracked.Locations.Events.SavedLocationClick()
                            .locationType(currentLocation.getLocationTypeAnalyticsName())
                            .targetLocationLat(currentLocation.coordinate.latitude)
                            .targetLocationLon(currentLocation.coordinate.longitude)
                            .track()
                    }
                }
            }
        }
    }

    /**
     * Resolves a descriptor to a row index, or -1 when no row matches. A
     * PredeterminedDeviceLocation maps to the first predetermined row. A DeterminedDeviceLocation
     * maps to the first row of any type with the same coordinate. If no such row exists, it falls
     * back to the predetermined row, so a new device fix highlights that row. Any other descriptor
     * needs both the same type and the same coordinate.
     */
    private fun getLocationPosition(locationDescriptor: LocationDescriptor): Int {
        return when {
            locationDescriptor.locationType == LocationType.PredeterminedDeviceLocation -> {
                _savedItems.indexOfFirst { it.locationDescriptor.locationType == LocationType.PredeterminedDeviceLocation }
            }
            locationDescriptor.locationType == LocationType.DeterminedDeviceLocation -> {
                val searchDeterminedDeviceLocationPosition = _savedItems.indexOfFirst { it.locationDescriptor.location?.coordinate == locationDescriptor.location?.coordinate }
                if (searchDeterminedDeviceLocationPosition == -1) {
                    _savedItems.indexOfFirst { it.locationDescriptor.locationType == LocationType.PredeterminedDeviceLocation }
                } else {
                    searchDeterminedDeviceLocationPosition
                }
            }
            else -> _savedItems.indexOfFirst { model -> model.locationDescriptor.locationType == locationDescriptor.locationType
                    && model.locationDescriptor.location?.coordinate == locationDescriptor.location?.coordinate }
        }
    }

}
