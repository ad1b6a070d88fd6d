/*
 * A custom toolbar that inflates its layout and builds an injector when constructed, then wires
 * itself to a host fragment in bind. bind obtains a view model and attaches observers and click
 * listeners to the fragment's view lifecycle. Selected location weather data drives the title, the
 * save button state, the bar's selected item and a delayed progress indicator. Saved location
 * descriptors and their alerts feed the saved locations bar, and connectivity status enables or
 * dims the settings button and search bar. bind must be called only once the host fragment's view
 * exists, because every observer uses viewLifecycleOwner.
 */
package co.cyranex.cyranex.features.toolbars.mainNavigationToolbar.ui

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import co.cyranex.cyranex.databinding.ToolbarMainNavigationBinding
import co.cyranex.cyranex.features.alerts.subFeatures.alertsTabContainer.ui.AlertsTabContainerFragment
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.features.settings.ui.SettingsFragment
import co.cyranex.cyranex.features.severeWeatherAlerts.data.LocationDescriptorSevereWeatherAlerts
import co.cyranex.cyranex.features.toolbars.mainNavigationToolbar.di.IMainNavigationToolbarInjectable
import co.cyranex.cyranex.infra.toolbar.INavigationToolbarView
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.connectivity.domain.ConnectivityStatus
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.tryGetLocation
import co.cyranex.cyranex.services.locations.domain.tryGetLocationWeatherData
import co.cyranex.cyranex.utils.UIHandler
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.views.savedLocationsBarView.SavedLocationsBarView
import co.cyranex.core.extensions.setEnabledRecursive
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.observeSuccess
import org.rewedigital.katana.Component
import co.cyranex.hypui.dpToPx
import org.rewedigital.katana.androidx.viewmodel.viewModelNow

/**
 * Elevation of the toolbar, its search bar and the bar items while the toolbar floats over content.
 */
private val FLOATING_ELEVATION_PX = 4.dpToPx

class MainNavigationToolbarView : LinearLayout, INavigationToolbarView,
    IMainNavigationToolbarInjectable {

    /**
     * Inflated in the two-argument constructor and attached to this layout, so every child view
     * referenced below lives inside this LinearLayout.
     */
    private val viewBinding: ToolbarMainNavigationBinding
    /**
     * Built once per view instance; bind uses it to obtain the view model for the host fragment.
     */
    private val injector: Component

    /**
     * Delegates with null attributes, so both construction paths inflate the layout and build the
     * injector.
     */
    constructor(context: Context?) : this(context, null)
    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        // attachToRoot is true, so the inflated views are added as children of this view rather
        // than returned detached.
        viewBinding = ToolbarMainNavigationBinding.inflate(LayoutInflater.from(context), this, true)
        injector = createInjector()
    }

    /**
     * Resolved lazily on first use, which only happens when a loading state with cached data needs
     * the delayed progress check.
     */
    private val uiHandler: Handler by lazy { UIHandler.get }

    override fun reset() {

    }

    /**
     * The toolbar is its own view, so hosts add this same instance to their hierarchy.
     */
    override val view: View get() = this

    // region - init
    fun bind(hostFragment: Fragment) {
        // Obtained for hostFragment, so the observers below share one view model with that
        // fragment.
        val viewModel = injector.viewModelNow<MainNavigationToolbarViewModel>(hostFragment)
        observeSelectedLocationWeatherData(viewModel, hostFragment)
        observeSavedLocationDescriptors(viewModel, hostFragment)
        observeSavedLocationDescriptorsWeatherData(viewModel, hostFragment)
        observeConnectivityState(viewModel, hostFragment)
        // Set on every bind, so the bar always offers the show-all-locations entry for this
        // toolbar.
        viewBinding.mainNavigationToolbarSavedLocations.showAllLocationsButton = true
        setListeners(hostFragment, viewModel)
    }
    // endregion - init

    // region - public methods

    fun setLocationsBarClickListeners(barItemClickListener: SavedLocationsBarView.ISavedLocationsBarViewClickListener) {
        viewBinding.mainNavigationToolbarSavedLocations.setLocationsBarClickListener(barItemClickListener)
    }

    fun showProgressBar(show: Boolean) {
        viewBinding.mainNavigationToolbarSavedLocations.showProgressBar(show)
    }

    /**
     * The two views toggle in opposite directions, so exactly one of the top container and the
     * bar's search button is shown at a time.
     */
    fun setExpanded(isExpanded: Boolean) {
        with(viewBinding) {
            mainNavigationToolbarTopContainer.showOrHideByCondition(isExpanded)
            mainNavigationToolbarSavedLocations.setSearchButtonVisibility(show = !isExpanded)
        }
    }

    /**
     * Floating applies the same 4dp elevation to root, search bar and bar items; otherwise all
     * three drop to 0, keeping their shadows consistent.
     */
    fun setFloatingStyle(isFloating: Boolean) {
        with(viewBinding) {
            val toolbarElevation = when (isFloating) {
                true -> FLOATING_ELEVATION_PX
                false -> 0f
            }
            root.elevation = toolbarElevation
            mainNavigationToolbarSearchBar.elevation = toolbarElevation
            mainNavigationToolbarSavedLocations.itemElevation = toolbarElevation
        }
    }

    fun showSavedLocationsBar(shouldShow: Boolean) =
        viewBinding.mainNavigationToolbarSavedLocations.showOrHideByCondition(shouldShow)
    // endregion - public methods

    // region - Observers
    private fun observeSavedLocationDescriptorsWeatherData(
        viewModel: MainNavigationToolbarViewModel,
        hostFragment: Fragment
    ) {
        // Only success states reach the block; each location's alert group is pushed to the bar
        // one at a time.
        viewModel.locationDescriptorsAlerts.observeSuccess(hostFragment.viewLifecycleOwner) { alerts ->
            alerts.forEach { locationAlerts ->
                viewBinding.mainNavigationToolbarSavedLocations.updateSavedLocationSevereWeatherAlerts(
                    locationAlerts
                )
            }
        }
    }

    private fun observeSavedLocationDescriptors(
        viewModel: MainNavigationToolbarViewModel,
        hostFragment: Fragment
    ) {
        // A null emission is skipped and leaves the bar's current list unchanged.
        viewModel.savedLocationDescriptors.observe(hostFragment.viewLifecycleOwner) { locations ->
            if (locations == null) return@observe
            updateSavedLocations(locations)
        }
    }

    private fun observeConnectivityState(
        viewModel: MainNavigationToolbarViewModel,
        hostFragment: Fragment
    ) {
        // Collection suspends while the view lifecycle is below STARTED and stops when it is
        // destroyed, so buttons are never updated on a dead view.
        hostFragment.viewLifecycleScope.launchWhenStarted {
            viewModel.connectivityState.collect { status ->
                onConnectivityChanged(status)
            }
        }
    }

    /**
     * Online enables the settings button and search bar at full alpha; offline disables them and
     * dims them to 0.3, and the saved locations bar receives the status to apply its own handling.
     */
    internal fun onConnectivityChanged(status: ConnectivityStatus) {
        with(viewBinding) {
            mainNavigationToolbarSettingsButton.isEnabled = status.isOnline
            mainNavigationToolbarSettingsButton.setEnabledAlphaByCondition(status.isOnline)
            mainNavigationToolbarSearchBar.setEnabledRecursive(status.isOnline)
            mainNavigationToolbarSearchBar.setEnabledAlphaByCondition(status.isOnline)
            mainNavigationToolbarSavedLocations.onConnectivityChanged(status)
        }
    }

    private fun View.setEnabledAlphaByCondition(isEnabled: Boolean) {
        alpha = when (isEnabled) {
            true -> 1f
            false -> .3f
        }
    }

    /**
     * Each descriptor is wrapped with an empty alert list; alert data reaches the bar separately
     * through the alerts observer.
     */
    private fun updateSavedLocations(locationDescriptors: List<LocationDescriptor>) {
        viewBinding.mainNavigationToolbarSavedLocations.updateSavedLocations(locationDescriptors.map {
            LocationDescriptorSevereWeatherAlerts(
                it,
                emptyList()
            )
        })
    }

    private fun observeSelectedLocationWeatherData(
        viewModel: MainNavigationToolbarViewModel,
        hostFragment: Fragment
    ) {
        // Null emissions are ignored; otherwise the title, save button, bar selection and progress
        // bar are refreshed in that order from the same value.
        viewModel.selectedLocationWeatherData.observe(hostFragment.viewLifecycleOwner) { locationWeatherData ->
            if (locationWeatherData == null) return@observe
            val selectedLocation = getSelectedLocation(locationWeatherData)
            updateTitle(selectedLocation?.name)
            updateSaveButton(selectedLocation, viewModel)
            updateBarSelectedLocation(selectedLocation)
            showProgressBarIfNeeded(
                locationWeatherData,
                viewModel.selectedLocationWeatherData,
                hostFragment.viewLifecycleOwner
            )
        }
    }

    /**
     * With no resolvable location the bar keeps its previous selection.
     */
    private fun updateBarSelectedLocation(selectedLocation: Location?) {
        if (selectedLocation == null) return
        viewBinding.mainNavigationToolbarSavedLocations.updateSelectedLocation(selectedLocation)
    }

    private fun showProgressBarIfNeeded(
        it: StatefulData<LocationWeatherData>?,
        selectedLocationWeatherData: LiveData<StatefulData<LocationWeatherData>>,
        viewLifecycleOwner: LifecycleOwner,
    ) {
        // Success and Error both end loading, so the bar is hidden; the else branch covers a null
        // value and does nothing.
        when (it) {
            is StatefulData.Success,
            is StatefulData.Error -> {
                showProgressBar(false)
            }
            is StatefulData.Loading -> {
                handleProgressBarForLoadingState(it, selectedLocationWeatherData, viewLifecycleOwner)
            }
            else -> Unit
        }
    }

    private fun handleProgressBarForLoadingState(
        loadingStatefulData: StatefulData.Loading<LocationWeatherData>,
        selectedLocationWeatherData: LiveData<StatefulData<LocationWeatherData>>,
        viewLifecycleOwner: LifecycleOwner,
    ) {
        // A Loading state without cached weather data hides the bar. With cached data the current
        // value is read once after 200 ms. For example, if Success arrives at 150 ms the delayed
        // check sees Success and leaves the bar hidden, while a Loading that lasts past 200 ms
        // shows it.
        when (loadingStatefulData.tryGetLocationWeatherData()) {
            null -> showProgressBar(false)
            else ->
                // Show the progress bar only if still loading after a short delay
                uiHandler.postDelayed({
                    selectedLocationWeatherData.observeOnce(viewLifecycleOwner) {
                        if (it is StatefulData.Loading && it.tryGetLocationWeatherData() != null) {
                            showProgressBar(true)
                        }
                    }
                }, 200)
        }
    }

    // endregion - Observers

    // region - Update utils
    private fun getSelectedLocation(statefulData: StatefulData<LocationWeatherData>?): Location? =
        when (statefulData) {
            is StatefulData.Success -> statefulData.data.location
            is StatefulData.Loading -> statefulData.tryGetLocation()
            is StatefulData.Error -> null
            // No value yet means no location, so the title clears and the save button is
            // unselected.
            null -> null
        }

    private fun updateTitle(newTitle: String?) {
        // A missing name shows an empty title rather than keeping the previous one.
        viewBinding.mainNavigationToolbarTitle.text = newTitle ?: ""
    }

    private fun updateSaveButton(
        location: Location?,
        viewModel: MainNavigationToolbarViewModel,
    ) {
        // Selected means saved; the check compares coordinates through the view model, and a null
        // location is always unselected.
        viewBinding.mainNavigationToolbarSaveButton.isSelected =
            location != null && viewModel.isLocationSaved(location)
    }
    // endregion - Update utils

    // region - Listeners
    private fun setListeners(
        hostFragment: Fragment,
        viewModel: MainNavigationToolbarViewModel,
    ) {
        // Tapping the title opens search.
        viewBinding.mainNavigationToolbarTitle.setOnClickListener {
            SearchFragment.open(hostFragment)
        }
        viewBinding.mainNavigationToolbarSettingsButton.setOnClickListener {
            Tracked.Settings.Events.WheelButtonClicked().track()
            SettingsFragment.open(hostFragment)
        }
        viewBinding.mainNavigationToolbarSaveButton.setOnClickListener {
            // Reads the latest selected value at click time; if no location resolves, the click is
            // ignored and the selection state stays as it was.
            val selectedLocation =
                getSelectedLocation(viewModel.selectedLocationWeatherData.value) ?: return@setOnClickListener
            // The current selected state decides the action: selected removes the location,
            // unselected saves it, each tracked first.
            when (it.isSelected) {
                true -> {
                    Tracked.Locations.Events.UnsaveLocationClicked().track()
                    viewModel.removeFromSavedLocations(selectedLocation)
                }
                false -> {
                    Tracked.Locations.Events.SaveLocationClicked().track()
                    viewModel.upsertToSavedLocations(selectedLocation)
                }
            }
            // Flipped locally right away; updateSaveButton recomputes it only when selected
            // location data emits again.
            it.isSelected = !it.isSelected
        }
        // Tapping the alert frame opens the alerts tab container.
        viewBinding.mainNavigationToolbarAlertFrame.setOnClickListener {
            AlertsTabContainerFragment.open(hostFragment)
        }
    }
    // endregion - Listeners
}
