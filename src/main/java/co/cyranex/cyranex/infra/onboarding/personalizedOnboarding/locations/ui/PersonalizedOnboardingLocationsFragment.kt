/*
 * Runs the locations step of personalized onboarding, where the user attaches a location to list
 * options. A location comes either from the device, after asking for location permission through
 * Dexter, or from the search screen, whose result is read back from the main shared view model by
 * requestor id. The list view model owns which items are selected. The step's own view model keeps
 * one location and its weather data per option id, and tracks the last selected option. Selection
 * changes drive a header with one slot per Home, Work and General type, and the container's
 * can-advance flag. When the step is executed, the selected locations are copied into the
 * container shared view model.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.locations.ui

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentPersonalizedOnboardingLocationsBinding
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.infra.ConfiguredLocation
import co.cyranex.cyranex.infra.getMainSharedViewModel
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.PersonalizedOnboardingContainerSharedViewModel
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.PersonalizedOnboardingNavFragment
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.container.ui.getPersonalizedOnboardingContainerSharedViewModel
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.locations.di.IPersonalizedOnboardingLocationsInjectable
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.OnboardingListCheckState
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListItem
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListView
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.listView.ui.PersonalizedOnboardingListViewModel
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.OpenLocationPermissionsSettingsMatcher
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.locationType
import co.cyranex.cyranex.services.analytics.Tracked.pobActivities
import co.cyranex.cyranex.services.analytics.Tracked.pobAlerts
import co.cyranex.cyranex.services.analytics.Tracked.pobHealth
import co.cyranex.cyranex.services.analytics.Tracked.pobInterests
import co.cyranex.cyranex.services.analytics.Tracked.pobLocations
import co.cyranex.cyranex.services.analytics.Tracked.targetLocationLat
import co.cyranex.cyranex.services.analytics.Tracked.targetLocationLon
import co.cyranex.cyranex.services.devicelocation.DeviceLocationPermissionDeniedException
import co.cyranex.cyranex.services.devicelocation.DeviceLocationRequestTimeoutException
import co.cyranex.cyranex.services.devicelocation.DeviceLocationUnavailableException
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.HYPMeasurementFormatter.format
import co.cyranex.cyranex.utils.extensions.observeSuccessOnce
import co.cyranex.cyranex.utils.extensions.setTextByCondition
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.rewedigital.katana.androidx.viewmodel.viewModel

class PersonalizedOnboardingLocationsFragment : PersonalizedOnboardingNavFragment(),
    IPersonalizedOnboardingLocationsInjectable {

    private val viewModel: PersonalizedOnboardingLocationsViewModel by viewModel()
    private val listViewModel: PersonalizedOnboardingListViewModel by viewModel()
    /**
     * Nullable because it depends on the activity, and every use is null-safe, so shared state
     * updates and analytics fields are skipped when it is absent. Being lazy, a null got on first
     * access stays cached for the fragment's lifetime.
     */
    private val containerSharedViewModel: PersonalizedOnboardingContainerSharedViewModel? by lazy {
        getPersonalizedOnboardingContainerSharedViewModel(activity)
    }
    /**
     * Built once per fragment instance and handed to each new list view in setupList, so view
     * recreation reuses the same listener.
     */
    private val onListItemClickListener: PersonalizedOnboardingListView.IOnItemClickedListener by lazy {
        createOnListItemClickListener()
    }
    /**
     * Set by the rationale callback and never cleared here, so later denials skip the "not found"
     * toast once the settings dialog has been offered.
     */
    private var onPermissionRationaleShouldBeShownWasCalled = false
    /**
     * Assigned in onCreateView. Callbacks that may run after the view is gone check view before
     * touching it.
     */
    private lateinit var viewBinding: FragmentPersonalizedOnboardingLocationsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the list once per fragment instance, before any view-level code reads
        // listItemsFlow or selectedListItemsFlow.
        listViewModel.initialize(viewModel.initialListItems)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentPersonalizedOnboardingLocationsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the header is first drawn from the current selection without animation.
        // Pending search results are applied next, before the collectors start, so their toggles
        // are already in the flow values the collectors first see.
        setupHeaderState()
        setupSkipButton()
        setupTitles()
        setupList()
        selectRetrievedSearchedLocation()
        observeListItems()
        observeSelectedListItems()
        observeLastSelectedOptionId()
    }

    override fun onResume() {
        super.onResume()

        Tracked.POB.Screens.StepLocations().track()
    }

    override suspend fun executeAction() {
        // Rebuilds the container's selection from scratch, so locations from an earlier run of
        // this step that are now unselected do not remain.
        containerSharedViewModel?.clearSelectedLocations()
        listViewModel.selectedListItemsFlow.value.forEach { listItem ->
            val location = viewModel.getRetrievedLocationFor(listItem.option.id) ?: return@forEach
            containerSharedViewModel?.addSelectedLocation(listItem.option.id, location)
            reportLocationAdded(location)
        }
        // Runs after the loop, so the locations field already includes the locations added by this
        // step.
        Tracked.POB.Events.StepLocationsCTAClicked()
            .pobInterests(containerSharedViewModel?.selectedInterestsOptionIdsForAnalytics)
            .pobHealth(containerSharedViewModel?.selectedHealthOptionIdsForAnalytics)
            .pobActivities(containerSharedViewModel?.selectedActivitiesOptionsIdsForAnalytics)
            .pobAlerts(containerSharedViewModel?.selectedAlertsOptionIdsForAnalytics)
            .pobLocations(containerSharedViewModel?.selectedLocationsIdsForAnalytics)
            .track()
        // Asks at most once: showLocationPermissionRequest sets askedForLocationPermission before
        // prompting. With false, a grant here only updates the stored status and does not fetch
        // the device location.
        if (!viewModel.hasAtLeastLocationPermissionInForeground() &&
            containerSharedViewModel?.askedForLocationPermission != true
        ) {
            showLocationPermissionRequest(false)
        }
    }

    /**
     * Only records analytics; the container's selection is left as it is.
     */
    override fun onSkipButton() {
        Tracked.POB.Events.StepLocationsSkipClicked()
            .pobInterests(containerSharedViewModel?.selectedInterestsOptionIdsForAnalytics)
            .pobHealth(containerSharedViewModel?.selectedHealthOptionIdsForAnalytics)
            .pobActivities(containerSharedViewModel?.selectedActivitiesOptionsIdsForAnalytics)
            .pobAlerts(containerSharedViewModel?.selectedAlertsOptionIdsForAnalytics)
            .pobLocations(containerSharedViewModel?.selectedLocationsIdsForAnalytics)
            .track()
    }

    /**
     * Clears both the container's copy and the list selection, so executeAction and the header
     * start from nothing.
     */
    override fun reset() {
        containerSharedViewModel?.clearSelectedLocations()
        listViewModel.unselectAll()
    }

    private fun reportLocationAdded(location: Location) {
        Tracked.POB.Events.StepLocationsAddedLocation()
            .targetLocationLat(location.coordinate.latitude)
            .targetLocationLon(location.coordinate.longitude)
            .locationType(location.locationType.analyticsName)
            .track()
    }

    /**
     * Picks up locations the search screen configured for this step's options. Already selected
     * items are skipped, because toggleItem would flip them back to unselected.
     */
    private fun selectRetrievedSearchedLocation() {
        listViewModel.listItemsFlow.value.forEach { listItem ->
            if (listItem.isSelected) return@forEach
            val retrievedConfiguredLocation = retrieveSearchedLocationFor(listItem.option.id)
            if (retrievedConfiguredLocation != null) {
                // The spinner is hidden later, either by showLocationAddressWhenDataIsReady or by
                // the null branch of observeLastSelectedOptionId.
                showLoading(true)
                toggleItemAndStoreLocationFor(
                    listItem.option.id,
                    retrievedConfiguredLocation.newLocation,
                    listItem.checkState
                )
            }
        }
    }

    /**
     * Stores the location before toggling, so code reacting to the selection change can already
     * find the location and weather data for this id.
     */
    private fun toggleItemAndStoreLocationFor(
        optionId: String,
        location: Location,
        checkState: OnboardingListCheckState
    ) {
        viewModel.storeLocationFor(optionId, location)
        listViewModel.toggleItem(optionId, checkState)
    }

    /**
     * With no weather data for the option, the address is blanked and the spinner hidden.
     * Otherwise Loading is ignored, a Success hides the spinner and shows the address, and any
     * other state only logs a warning and leaves the spinner as it is.
     */
    private fun showLocationAddressWhenDataIsReady(optionId: String) {
        val statefulWeatherData = viewModel.getStatefulWeatherDataFor(optionId)
        when {
            statefulWeatherData == null -> {
                viewBinding.personalizedOnboardingLocationsFragmentAddress.text = ""
                showLoading(false)
            }
            else -> {
                statefulWeatherData.observeOnce(viewLifecycleOwner) { data ->
                    if (data is StatefulData.Loading) return@observeOnce
                    if (data !is StatefulData.Success) {
                        LoggerFactory.get.warning(
                            "PersonalizedOnboardingLocationsFragment",
                            "Failed to show location address, stateful weather data isn't Success: [$data]"
                        )
                        return@observeOnce
                    }
                    showLoading(false)
                    viewBinding.personalizedOnboardingLocationsFragmentAddress.text =
                        data.data.location.address
                }
            }
        }
    }

    private fun retrieveSearchedLocationFor(optionId: String): ConfiguredLocation? {
        // The requestor id is the key shared with SearchFragment.searchForLocation. A missing
        // activity or shared view model yields null, which means no pending result.
        return activity?.getMainSharedViewModel()?.getConfiguredLocation(viewModel.getRequestorIdFor(optionId))
    }

    private fun setupHeaderState() {
        applyLocationsHeaderSelection(listViewModel.selectedListItemsFlow.value, true)
    }

    private fun setupSkipButton() {
        containerSharedViewModel?.apply {
            skipButtonText.value = getString(R.string.all_maybelater)
            // Decided once per view creation, from the step's view model.
            canSkip.value = viewModel.canSkip()
        }
    }

    private fun setupTitles() {
        viewBinding.apply {
            // Chosen from the foreground permission state at view creation, so a permission
            // granted later changes the titles only when the view is recreated.
            personalizedOnboardingLocationsFragmentTitle.setTextByCondition(
                viewModel.hasAtLeastLocationPermissionInForeground(),
                R.string.pob_locations_title,
                R.string.pob_locations_alternative_title
            )
            personalizedOnboardingLocationsFragmentSubtitle.setTextByCondition(
                viewModel.hasAtLeastLocationPermissionInForeground(),
                R.string.pob_locations_subtitle,
                R.string.pob_locations_alternative_subtitle
            )
        }
    }

    private fun setupList() {
        viewBinding.personalizedOnboardingLocationsFragmentList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setOnItemClickListener(onListItemClickListener)
        }
    }

    /**
     * Handles three cases in order. A selected item is unselected, and the view model may clear
     * its last selected option. An option backed by the device location starts a location fetch.
     * Any other option opens search on the grandparent fragment; nothing happens if that chain is
     * null.
     */
    private fun createOnListItemClickListener(): PersonalizedOnboardingListView.IOnItemClickedListener {
        return object : PersonalizedOnboardingListView.IOnItemClickedListener {
            override fun onItemClicked(
                optionId: String,
                wasSelectedBeforeClick: Boolean,
                currentCheckState: OnboardingListCheckState
            ) {
                when {
                    wasSelectedBeforeClick -> {
                        listViewModel.toggleItem(optionId, currentCheckState)
                        viewModel.resetLastSelectedOptionIdIfNeeded(optionId)
                    }
                    viewModel.shouldSetDeviceLocation(optionId) -> refreshAndObserveDeviceLocationOnce()
                    else -> parentFragment?.parentFragment?.let { parentNav ->
                        SearchFragment.searchForLocation(
                            viewModel.getLocationTypeFor(optionId),
                            parentNav,
                            viewModel.getRequestorIdFor(optionId),
                            false,
                            shouldShowCurrentLocation = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Collects for the view's lifetime. Null hides the spinner, and an id waits for that option's
     * address. Cancellation ends it silently; any other error is logged and ends collection.
     */
    private fun observeLastSelectedOptionId() {
        viewLifecycleScope.launchAndForget {
            try {
                viewModel.lastSelectedOptionId.collect { optionId ->
                    if (optionId == null) showLoading(false)
                    else showLocationAddressWhenDataIsReady(optionId)
                }
            } catch (ex: Throwable) {
                if (ex.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning(
                    "PersonalizedOnboardingLocationsFragment",
                    "Failed to observe last selected option id - $ex"
                )
            }
        }
    }

    /**
     * Each emission schedules a header refresh and enables advancing only while at least one item
     * is selected. For example, deselecting the last item emits an empty list and sets canAdvance
     * to false.
     */
    private fun observeSelectedListItems() {
        viewLifecycleScope.launchAndForget {
            try {
                listViewModel.selectedListItemsFlow.collect { selectedItems ->
                    applyLocationsHeaderSelectionWithDelay(selectedItems)
                    setCanAdvanceWithCurrentStep(selectedItems.isNotEmpty())
                }
            } catch (ex: Throwable) {
                if (ex.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning(
                    "PersonalizedOnboardingLocationsFragment",
                    "Failed to observe selected list items - $ex"
                )
            }
        }
    }

    private fun setCanAdvanceWithCurrentStep(canAdvance: Boolean) {
        containerSharedViewModel?.canAdvanceWithCurrentStep?.value = canAdvance
    }

    /**
     * The 500 ms delay runs the header update after the list change, with animation. The view
     * check drops callbacks that fire after the view is destroyed, since viewBinding would still
     * point at the old layout.
     */
    private fun applyLocationsHeaderSelectionWithDelay(selectedItems: List<PersonalizedOnboardingListItem>) {
        viewBinding.personalizedOnboardingHealthFragmentLocationsHeaderView.postDelayed({
            if (view == null) return@postDelayed
            applyLocationsHeaderSelection(selectedItems, false)
        }, 500)
    }

    private fun applyLocationsHeaderSelection(
        selectedItems: List<PersonalizedOnboardingListItem>,
        isFromViewInit: Boolean
    ) {
        // For each type, the first selected item whose option maps to that type decides the slot.
        // For example, with only a Home item selected and its weather already Success at init,
        // Home is set with its temperature and no animation, while Work and General are hidden
        // with no temperature.
        LocationType.values().forEach { locationType ->
            val listItem = selectedItems.find {
                viewModel.getLocationTypeFor(it.option.id) == locationType
            }
            val shouldShow = listItem?.isSelected ?: false
            val statefulWeatherData = listItem?.option?.id?.let { viewModel.getStatefulWeatherDataFor(it) }
            val weatherData = (statefulWeatherData?.value as? StatefulData.Success)?.data
            // Without ready data the slot is set at once, without temperature, so hiding takes
            // effect immediately.
            if (weatherData == null) {
                setHeaderViewForLocationType(locationType, shouldShow, false)
            }
            if (isFromViewInit) {
                if (weatherData != null) {
                    getTempAndSetHeaderViewForLocationType(weatherData, locationType, shouldShow, false)
                }
            } else {
                // After init, the slot is updated with temperature and animation once data
                // succeeds. If no item matched the type there is nothing to observe, and only the
                // hide above applies.
                statefulWeatherData?.observeSuccessOnce(viewLifecycleOwner, {
                    getTempAndSetHeaderViewForLocationType(
                        it,
                        locationType,
                        shouldShow,
                        !isFromViewInit
                    )
                })
            }
        }
    }

    private fun getTempAndSetHeaderViewForLocationType(
        locationWeatherData: LocationWeatherData,
        locationType: LocationType,
        shouldShow: Boolean,
        shouldAnimateTranslation: Boolean
    ) {
        // A missing temperature passes null through, which sets the slot with no temperature text.
        // The value is formatted without a unit and without a context.
        val temp = locationWeatherData.weatherData.realtime.temperature?.let { temp ->
            format(temp, HYPMeasurementFormatter.ShowUnitType.NONE, context = null)
        }
        setHeaderViewForLocationType(locationType, shouldShow, shouldAnimateTranslation, temp)
    }

    private fun setHeaderViewForLocationType(
        locationType: LocationType,
        shouldShow: Boolean,
        shouldAnimateTranslation: Boolean,
        temp: String? = null
    ) {
        viewBinding.personalizedOnboardingHealthFragmentLocationsHeaderView.apply {
            // Only Home, Work and General have slots; other types leave the header untouched.
            when (locationType) {
                LocationType.Home -> setHome(shouldShow, shouldAnimateTranslation, temp)
                LocationType.Work -> setWork(shouldShow, shouldAnimateTranslation, temp)
                LocationType.General -> setCurrentLocation(shouldShow, shouldAnimateTranslation, temp)
                else -> Unit // Do nothing
            }
        }
    }

    private fun observeListItems() {
        viewLifecycleScope.launchAndForget {
            try {
                // Every emission replaces the items shown by the list view.
                listViewModel.listItemsFlow.collect {
                    viewBinding.personalizedOnboardingLocationsFragmentList.setListItems(it)
                }
            } catch (ex: Throwable) {
                if (ex.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning(
                    "PersonalizedOnboardingLocationsFragment",
                    "Failed to observe list items - $ex"
                )
            }
        }
    }

    private fun refreshAndObserveDeviceLocationOnce() {
        // Refreshes first, then observes once, so the observer sees the new request's states.
        viewModel.refreshDeviceLocation()
        observeDeviceLocationOnce()
    }

    private fun observeDeviceLocationOnce() {
        viewModel.deviceLocation.observeOnce(viewLifecycleOwner) {
            when (it) {
                is StatefulData.Success -> {
                    // A device fix is always stored under the fixed id "other", with a Hidden
                    // check state, then toggled.
                    toggleItemAndStoreLocationFor(
                        "other",
                        it.data,
                        OnboardingListCheckState.Hidden
                    )
                }
                is StatefulData.Error -> handleLocationRequestError(it.throwable)
                is StatefulData.Loading -> showLoading(true)
                else -> return@observeOnce
            }
        }
    }

    private fun showLoading(shouldShow: Boolean) {
        viewBinding.apply {
            personalizedOnboardingLocationsFragmentLoading.showOrHideByCondition(shouldShow)
            // The address becomes invisible rather than gone, so its space is kept while the
            // spinner shows.
            personalizedOnboardingLocationsFragmentAddress.showOrInvisibleByCondition(!shouldShow)
        }
    }

    private fun handleLocationRequestError(throwable: Throwable) {
        // Permission denial re-prompts with inOrderToFindLocation true, so a grant triggers a new
        // fetch. Unavailable location gets its own toast, while timeouts and every other error
        // share the "not found" toast.
        when (throwable) {
            is DeviceLocationPermissionDeniedException -> {
                viewLifecycleScope.launchAndForget {
                    showLocationPermissionRequest(true)
                }
            }
            is DeviceLocationUnavailableException -> handleDeviceLocationUnavailableError()
            is DeviceLocationRequestTimeoutException -> handleDeviceLocationError()
            else -> handleDeviceLocationError()
        }
    }

    private suspend fun showLocationPermissionRequest(inOrderToFindLocation: Boolean) {
        // Set before prompting, so executeAction will not prompt again whatever the user answers.
        containerSharedViewModel?.askedForLocationPermission = true
        // The caller stays suspended until the listener resumes the continuation with Unit.
        return suspendCoroutine { continuation ->
            Dexter.withActivity(activity)
                .withPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .withListener(createDexterPermissionsListener(continuation, inOrderToFindLocation))
                .check()
        }
    }

    private fun createDexterPermissionsListener(
        continuation: Continuation<Unit>,
        inOrderToFindLocation: Boolean
    ): MultiplePermissionsListener {
        // Grants count as success if either permission is granted. For example, coarse granted and
        // fine denied takes the allow branch.
        return object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                when {
                    report.grantedPermissionResponses.isNotEmpty() -> {
                        Tracked.System.Events.LocationAllow().track()
                        updateUserLocationPermissionStatus()
                        if (inOrderToFindLocation) {
                            refreshAndObserveDeviceLocationOnce()
                        }
                        continuation.resume(Unit)
                    }
                    else -> {
                        // Resumes before any toast, so the suspended caller continues whether or
                        // not the toast is shown.
                        showLoading(false)
                        Tracked.System.Events.LocationDeny().track()
                        updateUserLocationPermissionStatus()
                        continuation.resume(Unit)
                        if (inOrderToFindLocation && !onPermissionRationaleShouldBeShownWasCalled) {
                            handleDeviceLocationError()
                        }
                    }
                }
            }

            /**
             * Cancels Dexter's request and offers the settings dialog instead; the flag stops the
             * later "not found" toast.
             */
            override fun onPermissionRationaleShouldBeShown(
                permissionRequests: List<PermissionRequest>,
                token: PermissionToken
            ) {
                showLoading(false)
                onPermissionRationaleShouldBeShownWasCalled = true
                token.cancelPermissionRequest()
                showLocationPermissionDialog()
            }
        }
    }

    /**
     * Does nothing without a context. Cancel only dismisses, while the positive button opens the
     * location permission settings through ActionInvoker.
     */
    private fun showLocationPermissionDialog() {
        context?.let {
            MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme)
                .setTitle(getString(R.string.pob_locations_permission_title))
                .setMessage(getString(R.string.pob_locations_permission_message))
                .setNegativeButton(R.string.all_cancel) { _, _ ->
                    // Do nothing
                }
                .setPositiveButton(R.string.all_gotosettings) { _, _ ->
                    ActionInvoker.invoke(OpenLocationPermissionsSettingsMatcher.createScheme(), this)
                }
                .show()
        }
    }

    /**
     * Shown for timeouts and any other unhandled error, and after a denial when no rationale was
     * shown.
     */
    private fun handleDeviceLocationError() {
        Toast.makeText(context, R.string.location_errornotfound, Toast.LENGTH_LONG).show()
        showLoading(false)
    }

    private fun handleDeviceLocationUnavailableError() {
        Toast.makeText(context, R.string.location_errorunavailable, Toast.LENGTH_LONG).show()
        showLoading(false)
    }

    private fun updateUserLocationPermissionStatus() {
        // Does nothing without a context; it runs after both grant and denial so the stored status
        // follows the user's answer.
        context?.let { viewModel.setLocationPermissionStatus(it) }
    }
}
