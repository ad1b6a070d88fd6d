/*
 * Shows the user's saved locations as a list with their weather, and lets them open a forecast,
 * edit, remove, drag-reorder or add locations. When the view is created, the toolbar is set, the
 * list adapter is built or reused, weather loading starts, and every weather update is pushed into
 * the adapter. A shared isEditMode flag switches the toolbar, the adapter and the add button
 * together. Before search is opened, the current saved descriptors are captured. When this
 * fragment's view is created again, the location that search returned under requestorId is
 * compared with that snapshot: the list then scrolls to the location and highlights it only if it
 * was already saved.
 */
package co.cyranex.cyranex.features.myPlaces.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentMyPlacesBinding
import co.cyranex.cyranex.features.myPlaces.di.IMyPlacesInjectable
import co.cyranex.cyranex.features.myPlaces.ui.viewHolders.MyPlacesViewHolder
import co.cyranex.cyranex.features.places.editPlace.ui.EditPlaceFragment
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.features.settings.ui.SettingsFragment
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.ConfiguredLocation
import co.cyranex.cyranex.infra.appShortcuts.IAppShortcutsSetter
import co.cyranex.cyranex.infra.confirmationBottomSheet.IConfirmationBottomSheetListener
import co.cyranex.cyranex.infra.getMainSharedViewModel
import co.cyranex.cyranex.infra.mainNavigation.ui.MainNavigationFragment
import co.cyranex.cyranex.services.ads.domain.INativeAdService
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locationAppShortcutBuilder.ILocationAppShortcutBuilder
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationDescriptorWeatherData
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.navigate
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.highlight
import co.cyranex.cyranex.utils.extensions.trySetStatusBarColor
import co.cyranex.cyranex.views.extensions.smoothSnapToPosition
import co.cyranex.core.extensions.showOrHideByCondition
import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * Depends on the injector, the view model, the main shared view model and the SearchFragment
 * result contract, all keyed by requestorId.
 */
class MyPlacesFragment : CyraNexFragment(), IMyPlacesInjectable {

    /**
     * Declared before the two inject delegates below because they call injector.inject() during
     * construction, so it must already be set.
     */
    private val injector = createInjector()

    private val viewModel: MyPlacesViewModel by viewModel()

    private val locationAppShortcutBuilder: ILocationAppShortcutBuilder by injector.inject()
    private val appShortcutsSetter: IAppShortcutsSetter by injector.inject()

    /**
     * Built once at construction and given to the toolbar's action button in both modes; each
     * click flips isEditMode.
     */
    private val reorderClickListener = createEditClickListener()

    /**
     * Must be created before the ItemTouchHelper that wraps it; it reads myPlacesAdapter only when
     * a drag event arrives, by which time the adapter exists.
     */
    private val myPlacesDragListener = createMyPlacesDragListener()
    /**
     * Held as a field, so the same helper is attached again to each newly created RecyclerView.
     */
    private val myPlacesItemTouchHelper =
        ItemTouchHelper(MyPlacesItemTouchHelperCallback(myPlacesDragListener))

    /**
     * The same key is passed to SearchFragment and used to read the result from the main shared
     * view model, so both sides must use this value.
     */
    private val requestorId = javaClass.simpleName

    /**
     * Created at construction but captures the fragment itself, so the adapter's callbacks always
     * reach this fragment instance.
     */
    private val myPlacesListener = createMyPlacesListener()

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var viewBinding: FragmentMyPlacesBinding
    companion object {
        private const val LOCATION_BAR_ANALYTICS_SOURCE_KEY = "location_bar"
        private const val SEARCH_ANALYTICS_SOURCE_KEY = "search"
        private const val SETTINGS_ANALYTICS_SOURCE_KEY = "settings"

        /**
         * Reports where the user came from, then navigates to this screen with the
         * slide-from-right animation.
         */
        fun open(hostFragment: Fragment) {
            Companion.reportAnalytics(hostFragment)
            NavHostFragment.findNavController(hostFragment).navigate(
                resId = R.id.myPlacesFragment,
                NavigationUtils.slideFromRightNavOptions
            )
        }

        private fun reportAnalytics(hostFragment: Fragment) {
            // A host that is not one of the three known screens falls back to its class's simple
            // name; for example, a SettingsFragment host yields "settings".
            val source = when (hostFragment) {
                is SettingsFragment -> SETTINGS_ANALYTICS_SOURCE_KEY
                is SearchFragment -> SEARCH_ANALYTICS_SOURCE_KEY
                is MainNavigationFragment -> LOCATION_BAR_ANALYTICS_SOURCE_KEY
                else -> hostFragment::class.java.simpleName
            }

            // Builds the SavedLocationsClicked event with the resolved source and sends it.
            with(Tracked) { Tracked.Locations.Events.SavedLocationsClicked().source(source) }.track()
        }
    }

    /**
     * Kept as a field, so it survives view re-creation; setToolbar and the adapter then start in
     * the mode that was last chosen.
     */
    private var isEditMode = false
    /**
     * Lives as long as the fragment, not the view; getMyPlacesAdapter reuses it.
     */
    private lateinit var myPlacesAdapter: MyPlacesAdapter

    // Saved locations captured before opening search, used to tell whether the added location already existed
    private var savedLocationsPriorToLatestAddition: List<LocationDescriptor> =
        emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        viewBinding = FragmentMyPlacesBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    /**
     * The adapter must exist before the weather observer is registered, because the observer
     * writes straight into it. The added location is retrieved last, after the list and observers
     * are ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar()
        setupMyPlacesList()
        setupAddButton()
        loadSavedLocationsWeatherData()
        observeSavedLocationDescriptorsWeatherData()
        retrieveAddedLocation()
    }

    override fun onResume() {
        super.onResume()
        Tracked.Locations.Screens.Main().track()
        // On resume the status bar matches the current mode, so returning in edit mode keeps the
        // edit background color.
        trySetStatusBarColor(
            getColor(if (isEditMode) R.color.colorBackgroundPrimary else R.color.colorStatusBar)
        )
    }

    override fun onPause() {
        super.onPause()
        // Restores the default color so other screens do not inherit the edit-mode color.
        trySetStatusBarColor(getColor(R.color.colorStatusBar))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded because the fragment can be destroyed without its view ever having been created,
        // which leaves the adapter unset.
        if (::myPlacesAdapter.isInitialized) {
            myPlacesAdapter.removeExistingAds()
        }
    }

    /**
     * Runs at view creation and on every edit toggle, so the EditMode event is tracked again each
     * time the view is rebuilt while edit mode is on.
     */
    private fun setupToolbarByReorderState() = with(viewBinding.myPlacesFragmentToolbar) {
        if (isEditMode) {
            Tracked.SavedLocations.Events.EditMode().track()
            val editMyPlacesTextColor = getColor(R.color.colorOnPrimaryBackground)
            setTitle(
                getString(R.string.all_locations),
                Gravity.START or Gravity.CENTER_VERTICAL,
                editMyPlacesTextColor
            )
            // The back button is hidden in edit mode, so leaving the screen from the toolbar first
            // requires pressing done.
            showBackButton(false)
            setActionButton(
                getString(R.string.all_done),
                editMyPlacesTextColor,
                onClickListener = reorderClickListener
            )
            setBackground(
                getColor(
                    R.color.colorBackgroundPrimary
                )
            )
            // Called on the fragment explicitly because the receiver inside this with block is the
            // toolbar.
            this@MyPlacesFragment.trySetStatusBarColor(getColor(R.color.colorBackgroundPrimary))
        } else {
            val defaultColor = getColor(R.color.colorTextPrimary)
            setTitle(
                getString(R.string.all_locations),
                Gravity.START or Gravity.CENTER_VERTICAL,
                defaultColor
            )
            showBackButton(true)
            setActionButton(
                getString(R.string.all_edit),
                getColor(R.color.colorTextAccent),
                onClickListener = reorderClickListener
            )
            setBackground(
                getColor(
                    R.color.colorToolbar
                )
            )
            resetStatusBar()
        }
    }

    private fun showBackButton(shouldShow: Boolean) {
        if (shouldShow) {
            viewBinding.myPlacesFragmentToolbar.bindBackButton(this)
        } else {
            viewBinding.myPlacesFragmentToolbar.hideBackButton()
        }
    }

    /**
     * Uses the same color that onPause restores.
     */
    private fun resetStatusBar() = trySetStatusBarColor(getColor(R.color.colorStatusBar))

    /**
     * Sets a default title and back button, then setupToolbarByReorderState overrides both for the
     * current mode.
     */
    private fun setToolbar() {
        viewBinding.myPlacesFragmentToolbar.apply {
            setTitle(
                getString(R.string.all_locations),
                Gravity.START or Gravity.CENTER_VERTICAL
            )
            bindBackButton(this@MyPlacesFragment)
        }

        setupToolbarByReorderState()
    }

    private fun setupMyPlacesList() {
        myPlacesAdapter = getMyPlacesAdapter()

        viewBinding.myPlacesFragmentPlacesList.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = myPlacesAdapter
            // Binds the drag-and-drop handling to this view's RecyclerView; the same helper moves
            // to the new list when the view is recreated.
            myPlacesItemTouchHelper.attachToRecyclerView(this)
            addOnScrollListener(createVisibilityScrollListenerForAddPlaceButton())
        }
    }

    /**
     * Get my places adapter.
     * Reuses the existing one (after removing its ads) if it was already created
     */
    private fun getMyPlacesAdapter(): MyPlacesAdapter {
        // The adapter field outlives the view. When the view is recreated, the same adapter is
        // kept and only its ads are dropped. So it observes the rows' weather with the fragment's
        // lifecycle: the first view's lifecycle ends with that view.
        if (::myPlacesAdapter.isInitialized) {
            myPlacesAdapter.removeExistingAds()
            return myPlacesAdapter
        }
        // The starting reorder state is passed in here; later toggles reach the adapter through
        // setReorderingState.
        return MyPlacesAdapter(
            myPlacesListener,
            this,
            locationAppShortcutBuilder,
            appShortcutsSetter,
            isEditMode
        )
    }

    private fun createVisibilityScrollListenerForAddPlaceButton() = object :
        RecyclerView.OnScrollListener() {
        /**
         * Show/hide the add place button on scrolling
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The button shows only while the list is idle and hides while the list is being
            // dragged or is settling.
            viewBinding.myPlacesFragmentAddPlaceButton.showOrHideByCondition(
                newState == RecyclerView.SCROLL_STATE_IDLE
            )
        }
    }

    /**
     * Setup add place button click listener
     */
    private fun setupAddButton() =
        viewBinding.myPlacesFragmentAddPlaceButton.setOnClickListener {
            // Search opens from inside the observer callback, so it waits until
            // savedLocationDescriptors delivers a value and the snapshot has been stored.
            observeSavedLocationDescriptorsOnce {
                Tracked.Search.Events.LocationOpened().track()
                // Passing requestorId lets retrieveAddedLocation read the chosen location from the
                // main shared view model under the same key.
                SearchFragment.searchForLocation(
                    LocationType.General,
                    this,
                    requestorId,
                    true
                )
            }
        }

    /**
     * Stores the snapshot before running the action so that later code can tell a new location
     * from a reused one.
     */
    private fun observeSavedLocationDescriptorsOnce(doOnComplete: () -> Unit) {
        viewModel.savedLocationDescriptors.observeOnce(viewLifecycleOwner) {
            savedLocationsPriorToLatestAddition = it
            doOnComplete()
        }
    }

    private fun loadSavedLocationsWeatherData() =
        viewModel.loadSavedLocationsWeatherData()

    private fun observeSavedLocationDescriptorsWeatherData() {
        // Every emission replaces the adapter's rows while this view is alive.
        viewModel.savedLocationDescriptorsWeatherData.observe(viewLifecycleOwner) {
            myPlacesAdapter.updateMyPlaces(it)
        }
    }

    private fun createMyPlacesListener(): MyPlacesAdapter.IListener =
        object : MyPlacesAdapter.IListener {

            override fun onPredefinedLocationSetClicked(locationDescriptor: LocationDescriptor) {
                // Uses the same snapshot-then-search flow as the add button, but searches for the
                // type of the tapped predefined slot.
                observeSavedLocationDescriptorsOnce {
                    SearchFragment.searchForLocation(
                        locationDescriptor.locationType,
                        this@MyPlacesFragment,
                        requestorId,
                        true
                    )
                }
            }

            override fun onLocationClicked(location: Location) {
                viewModel.setNewSelectedLocationAndNavigateToForecast(
                    location,
                    this@MyPlacesFragment
                )
            }

            override fun onEditLocation(location: Location) {
                openEditPlaceFragment(location)
            }

            override fun onRemoveLocation(location: Location) {
                showRemoveLocationConfirmationSheet(location)
            }

            override fun onLocationDragStarted(viewHolder: MyPlacesViewHolder) {
                // Starts an ItemTouchHelper drag for the row that reported the gesture.
                myPlacesItemTouchHelper.startDrag(viewHolder)
            }

            // The adapter asks for adCount ads, and the view model loads them, reporting through
            // the given listener.
            override fun loadAds(
                adCount: Int,
                listener: INativeAdService.IAdServiceListener
            ) = viewModel.loadAds(adCount, listener)
        }

    private fun createMyPlacesDragListener() = object :
        MyPlacesItemTouchHelperCallback.IListener {

        override fun onItemMove(
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Returns the adapter's answer, which tells ItemTouchHelper whether the move was
            // accepted.
            return myPlacesAdapter.onPlaceMoved(viewHolder, target)
        }

        override fun onItemsReordered() {
            Tracked.SavedLocations.Events.Reordered().track()
            // Saves the adapter's current order only after reordering finishes, not on every
            // single move.
            viewModel.setSavedLocations(myPlacesAdapter.getCurrentLocations())
        }
    }

    private fun createEditClickListener() = View.OnClickListener {
        isEditMode = !isEditMode

        setReorderState()
    }

    /**
     * Applies the one flag to the toolbar, adapter and add button, so these three parts always
     * switch together.
     */
    private fun setReorderState() {
        setupToolbarByReorderState()
        setAdapterReorderState()
        setupAddButtonReorderState()
    }

    private fun setupAddButtonReorderState() {
        // The add button stays hidden in edit mode.
        viewBinding.myPlacesFragmentAddPlaceButton.showOrHideByCondition(!isEditMode)
    }

    private fun setAdapterReorderState() {
        with(myPlacesAdapter) {
            setReorderingState(isEditMode)
        }
    }

    private fun openEditPlaceFragment(location: Location) =
        EditPlaceFragment.openForLocation(this, location)

    private fun showRemoveLocationConfirmationSheet(location: Location) {
        // If the fragment is not attached to a fragment manager, no sheet is shown and nothing is
        // removed.
        fragmentManager?.let {
            RemoveLocationConfirmationSheet(location.name).apply {
                listener = object : IConfirmationBottomSheetListener {
                    // Removal happens only on the positive answer; the negative answer does
                    // nothing.
                    override fun onPositive() {
                        Tracked.SavedLocations.Events.Removed().track()
                        viewModel.removeLocation(location)
                    }

                    override fun onNegative() {}
                }
            }.show(it)
        }
    }

    /**
     * Retrieve added (created or reused old) locations and navigate to the correct row / perform some
     * indication on it
     */
    private fun retrieveAddedLocation() {
        // Stops silently when there is no activity, no result stored for requestorId, or no
        // location could be resolved.
        val mainSharedViewModel = activity?.getMainSharedViewModel() ?: return
        val configuredLocation = mainSharedViewModel.getConfiguredLocation(requestorId) ?: return
        val location: Location = resolveAddedLocation(configuredLocation) ?: return
        // Waits for the weather list, then looks up the location in the snapshot taken before
        // search; an index of -1 means it was not saved before.
        viewModel.savedLocationDescriptorsWeatherData.observeOnce(viewLifecycleOwner) { locationDescriptors ->
            val existingLocationIndexPriorToSearch = savedLocationsPriorToLatestAddition
                .indexOfFirst { locationDescriptor -> locationDescriptor.location == location }

            val wasLocationFoundInSavedLocations = existingLocationIndexPriorToSearch != -1

            val wasLocationPreviouslySaved =
                existingLocationIndexPriorToSearch != -1
            if (!wasLocationPreviouslySaved) {
                // Only a location that was newly added gets its weather loaded here; a location
                // that was already saved already has its row data.
                viewModel.loadWeatherDataForLocation(location)
            }

            scrollToNewOrHighlightExistingLocation(
                location,
                wasLocationFoundInSavedLocations,
                locationDescriptors
            )
        }
    }

    private fun resolveAddedLocation(configuredLocation: ConfiguredLocation): Location? {
        // If the upsert stored a new entry, that entry is used; otherwise the existing location
        // that matched is used.
        return if (configuredLocation.upsertResponse.wasUpserted) {
            configuredLocation.newLocation
        } else {
            configuredLocation.upsertResponse.oldLocation
        }
    }

    private fun scrollToNewOrHighlightExistingLocation(
        location: Location,
        wasLocationPreviouslySaved: Boolean,
        locationDescriptors: List<LocationDescriptorWeatherData>
    ) {
        // Matches on the location itself; for example, if the location is third in the list, the
        // index is 2.
        val addedLocationIndex: Int =
            locationDescriptors.indexOfFirst { locationDescriptor -> locationDescriptor.locationDescriptor.location == location }
        val wasLocationAdded = addedLocationIndex != -1
        // If the location is not in the list, nothing is scrolled or highlighted.
        if (!wasLocationAdded) return
        // Posted to the list instead of run at once, so the scroll happens after the work the list
        // has already queued.
        viewBinding.myPlacesFragmentPlacesList.post {
            // Snaps the row to the given position with an offset of 0.
            viewBinding.myPlacesFragmentPlacesList.smoothSnapToPosition(
                addedLocationIndex,
                0
            )
            // Only a location that was already saved is highlighted, to show the user that it was
            // not duplicated.
            if (wasLocationPreviouslySaved) {
                highlightLocation(addedLocationIndex)
            }
        }
    }

    /**
     * Highlight a location in the list and fade back to original color
     *
     * @param locationAdapterPosition Adapter position of location to highlight
     */
    private fun highlightLocation(locationAdapterPosition: Int) {
        // Posted again so the scroll has started before the row is looked up; if the row has no
        // view holder yet, the lookup returns null and nothing is highlighted.
        viewBinding.myPlacesFragmentPlacesList.post {
            viewBinding.myPlacesFragmentPlacesList.findViewHolderForAdapterPosition(locationAdapterPosition)?.itemView?.highlight(
                R.color.colorSurfaceSecondary,
                R.color.colorPlaceHighlight
            )
        }
    }
}
