/*
 * Runs the precipitation alert settings screen. It loads the saved alert settings and the
 * toggleable location list through the view model, shows example alert messages in a horizontal
 * snapping list, and lets the user pick the alert condition and lead time in bottom sheets. Each
 * pick is written into the view model's alertSchedule, and the labels are re-read from there.
 * Pressing Done sends the checked locations and both switch states to the view model, then leaves
 * the screen. The locations group is shown only when at least one of the two switches is on and
 * the loading layout is not visible, and saving is blocked until the location list has been
 * filled.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.precipitation.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentPrecipitationAlertsManagementBinding
import co.cyranex.cyranex.features.alerts.data.AlertSchedule
import co.cyranex.cyranex.features.alerts.subFeatures.alertPrecipitationConditionBottomSheet.AlertPrecipitationConditionBottomSheet
import co.cyranex.cyranex.features.alerts.subFeatures.alertPrecipitationMinutesBeforeBottomSheet.AlertPrecipitationMinutesBeforeBottomSheet
import co.cyranex.cyranex.features.alerts.subFeatures.common.LocationAlertUtils
import co.cyranex.cyranex.features.alerts.subFeatures.messageExamples.AlertExampleMessagesAdapter
import co.cyranex.cyranex.features.alerts.subFeatures.precipitation.di.IPrecipitationAlertsManagementInjectable
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.nowcast.ui.AlertCondition
import co.cyranex.cyranex.utils.LinearSpacingItemDecoration
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.navigate
import co.cyranex.cyranex.utils.extensions.alertCondition
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getDisplayString
import co.cyranex.cyranex.utils.extensions.observeSuccessOnce
import co.cyranex.cyranex.views.snapRecyclerView.SnapRecyclerView
import co.cyranex.cyranex.views.toggleableLocationListView.AddLocationActionStaticAdapter
import co.cyranex.cyranex.views.toggleableLocationListView.ToggleableLocationListAdapter
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.thresholdExecutor.ThresholdExecutor
import co.cyranex.statefulLiveData.core.subscribe
import kotlinx.coroutines.launch
import org.rewedigital.katana.androidx.viewmodel.viewModel
import co.cyranex.cyranex.views.hourlySummaryCard.HOURLY_INTER_ITEM_SPACING

/**
 * Gets its view model through the katana viewModel delegate and the injectable interface it
 * implements.
 */
class PrecipitationAlertsManagementFragment: CyraNexFragment(), IPrecipitationAlertsManagementInjectable {

    private val viewModel by viewModel<PrecipitationAlertsManagementViewModel>()

    private lateinit var viewBinding: FragmentPrecipitationAlertsManagementBinding

    /**
     * The same string is passed to SearchFragment.searchForLocation and to
     * viewModel.retrieveAddedLocation, which ties a location search started here to its retrieval.
     */
    private val addLocationRequesterId = javaClass.simpleName

    /**
     * Built when the fragment is constructed, not lazily, because it touches no view; it is
     * appended to the location list only after the list models are set.
     */
    private val addLocationAdapter: AddLocationActionStaticAdapter = createAddLocationAdapter()
    private val onToggleableLocationChangedListener: ToggleableLocationListAdapter.IOnToggleableLocationChangedListener = createToggleableLocationChangedListener()
    private val alertExampleMessagesAdapter by lazy { AlertExampleMessagesAdapter() }
    private val alertExampleMessagesSnapListener by lazy { createAlertExampleMessagesSnapListener() }
    /**
     * Reset to false when population starts and set to true only after the list, listener and
     * add-location adapter are in place. It stays false if population fails, so Done then does
     * nothing.
     */
    private var isLocationListPopulated = false
    /**
     * Loader requests go through this executor, built with 500L and setLoaderState as its
     * callback, rather than toggling the loading layout straight away.
     */
    private val loaderStateThresholdExecutor: ThresholdExecutor<Boolean> = ThresholdExecutor(500L, ::setLoaderState)

    private val scheduleBottomSheetListener: AlertPrecipitationMinutesBeforeBottomSheet.IAlertPrecipitationMinutesBeforeBottomSheetListener by lazy { createScheduleBottomSheetListener() }
    private val alertConditionBottomSheetListener: AlertPrecipitationConditionBottomSheet.IAlertPrecipitationConditionBottomSheetListener by lazy { createConditionBottomSheetListener() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPrecipitationAlertsManagementBinding.inflate(inflater, container, false)
        viewBinding = binding
        return binding.root
    }

    /**
     * The loader is requested first so it covers the screen while the async work below runs.
     * setMessageExamplesList attaches the adapter and snap listener before
     * observeAlertExamplesData fills that adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLoaderState(true)
        setToolbar()
        observeAlertTypeSettings()
        setMessageExamplesList()
        setListeners()
        retrieveAddedLocation()
        populateLocationListBasedOnAlerts()
        observeAlertExamplesData()
    }

    override fun onResume() {
        super.onResume()
        Tracked.Alerts.Screens.Precip().track()
    }

    private fun observeAlertExamplesData() {
        // After the example messages are set, the title is taken from position 0 to match the item
        // shown before any snap event.
        viewModel.alertMetadataTypePreview
            .observeSuccessOnce(viewLifecycleOwner, Observer {
                alertExampleMessagesAdapter.setExampleMessages(it)
                setAlertMessageExamplesTitleByPosition(0)
            })
    }

    /**
     * Runs in lifecycleScope, so the suspend call to createToggleableLocationUIModels ends with
     * the fragment's lifecycle. Both the success and failure paths show the top content and hide
     * the loader. Only success also shows the message examples and enables saving.
     */
    private fun populateLocationListBasedOnAlerts() {
        isLocationListPopulated = false
        lifecycleScope.launch {
            try {
                val toggleableLocationUIModels = viewModel.createToggleableLocationUIModels()

                with(viewBinding.alertManagementPrecipitationFragmentLocationList) {
                    setToggleableLocationUIModels(toggleableLocationUIModels)
                    setOnToggleableLocationChangedListener(onToggleableLocationChangedListener)
                    concatAdapterIfMissing(addLocationAdapter)
                }
                isLocationListPopulated = true

                viewBinding.alertManagementPrecipitationFragmentTopContentGroup.show()

                showMessageExamples()
                // Hiding goes through the executor and also directly, so the loader and the
                // dependent locations group update at once.
                updateLoaderState(false)
                setLoaderState(false)
            } catch (error: Throwable) {
                // On failure the error is logged, the top content is shown and the loader is hidden.
                LoggerFactory.get.error("PrecipitationAlertsManagementFragment", "Failed to populate location list based on alerts - $error")
                viewBinding.alertManagementPrecipitationFragmentTopContentGroup.show()
                updateLoaderState(false)
                setLoaderState(false)
            }
        }
    }

    private fun observeAlertTypeSettings() {
        // On success, the saved condition and minutes go into the view model's schedule before
        // setAlertParams, because setAlertParams reads them back from viewModel.alertSchedule.
        // Setting the switches fires their checked-change listeners, which re-evaluate the
        // locations group. An error leaves the screen.
        viewModel.alertTypeSettings.subscribe(viewLifecycleOwner).apply {

            onSuccess {
                viewModel.updateAlertSchedule(it.alertCondition, it.minutesBefore)
                viewBinding.alertManagementPrecipitationFragmentAllowPushSwitch.isChecked = it.isPushEnabled
                viewBinding.alertManagementPrecipitationFragmentShowInAlertCenterSwitch.isChecked = it.isAlertCenterEnabled
                setAlertParams()
            }

            onError {
                handleBackPress()
            }

        }.observe()
    }

    private fun updateLoaderState(shouldShow: Boolean) {
        loaderStateThresholdExecutor.executeWithData(shouldShow)
    }

    private fun showMessageExamples() {
        viewBinding.alertManagementPrecipitationFragmentAlertsMessageExamplesLayout.root.show()
    }

    /**
     * A null value counts as hide. The loading layout is updated before changeAlertsVisibility,
     * because that method reads the layout's current visibility; for example, hiding the loader
     * with push on makes the locations group appear.
     */
    private fun setLoaderState(shouldShow: Boolean?) {
        viewBinding.alertManagementPrecipitationFragmentLoadingLayout.root.showOrHideByCondition(shouldShow ?: false)
        changeAlertsVisibility(viewBinding.alertManagementPrecipitationFragmentAllowPushSwitch.isChecked ||
                viewBinding.alertManagementPrecipitationFragmentShowInAlertCenterSwitch.isChecked)
    }

    private fun retrieveAddedLocation() {
        viewModel.retrieveAddedLocation(activity, addLocationRequesterId)
    }

    private fun createToggleableLocationChangedListener(): ToggleableLocationListAdapter.IOnToggleableLocationChangedListener {
        return object : ToggleableLocationListAdapter.IOnToggleableLocationChangedListener {
            /**
             * Only turning on a device location needs extra handling, and the result of
             * LocationAlertUtils is returned to the adapter. Turning on any other location, or
             * turning off any location, returns true.
             */
            override fun onToggleableLocationChanged(location: Location, isChecked: Boolean): Boolean {
                if (isChecked) {
                    return if (location.locationType.isDeviceLocation) {
                        LocationAlertUtils.handleDeviceLocationTurningOn(this@PrecipitationAlertsManagementFragment)
                    } else {
                        true
                    }
                }

                return true
            }
        }
    }

    private fun createAlertExampleMessagesSnapListener(): SnapRecyclerView.ISnapListener {
        return object : SnapRecyclerView.ISnapListener {
            override fun onItemSnapped(position: Int) {
                setAlertMessageExamplesTitleByPosition(position)
            }
        }
    }

    /**
     * The title resource comes from the adapter item at the given position, so the heading follows
     * whichever example is snapped into view.
     */
    private fun setAlertMessageExamplesTitleByPosition(position: Int) {
        val alertExampleMessage = alertExampleMessagesAdapter.getAlertExampleMessageAt(position)
        val title = getString(alertExampleMessage.exampleMessageTitleResource)
        viewBinding.alertManagementPrecipitationFragmentAlertsMessageExamplesLayout.alertsMessageExamplesLayoutMessageExamplesTitle.text = title
    }

    private fun setToolbar() {
        viewBinding.alertManagementPrecipitationFragmentToolbar.apply {
            setTitle(getString(R.string.alertscenter_precipforecastname), Gravity.CENTER)
            // Cancel leaves without saving; Done goes through launchUpdateAlertsAndSettings.
            setCancelButton(getString(R.string.all_cancel), getColor(R.color.colorTextAccent)) { handleBackPress() }
            setActionButton(getString(R.string.all_done), getColor(R.color.colorTextAccent)) { launchUpdateAlertsAndSettings() }
        }

    }

    /**
     * The list is horizontal, and each snap reports a position to the listener, which updates the
     * title above the examples.
     */
    private fun setMessageExamplesList() {
        val recyclerView = viewBinding.alertManagementPrecipitationFragmentAlertsMessageExamplesLayout.alertsMessageExamplesLayoutMessageExamples
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = alertExampleMessagesAdapter
            setHasFixedSize(true)
            addItemDecoration(LinearSpacingItemDecoration(HOURLY_INTER_ITEM_SPACING))
            setSnapListener(alertExampleMessagesSnapListener)
        }
    }

    private fun createAddLocationAdapter(): AddLocationActionStaticAdapter {
        return AddLocationActionStaticAdapter(object : AddLocationActionStaticAdapter.IAddLocationActionListener {
            override fun onAddLocationActionClick() {
                // Opens the search for a General location under this screen's requester id. The
                // chosen location is picked up later through retrieveAddedLocation with the same
                // id.
                SearchFragment.searchForLocation(LocationType.General, this@PrecipitationAlertsManagementFragment, addLocationRequesterId, true)
            }
        })
    }

    private fun launchUpdateAlertsAndSettings() {
        // The populated check runs inside the coroutine, so a Done press before the list is ready
        // does nothing. The screen is left only after updateAlertsAndSettings returns; a thrown
        // error is logged and the screen stays open.
        lifecycleScope.launchAndForget {
            if (!isLocationListPopulated) return@launchAndForget
            try {
                viewModel.updateAlertsAndSettings(
                    viewBinding.alertManagementPrecipitationFragmentLocationList.getCheckedLocations(),
                    viewBinding.alertManagementPrecipitationFragmentAllowPushSwitch.isChecked,
                    viewBinding.alertManagementPrecipitationFragmentShowInAlertCenterSwitch.isChecked
                )

                handleBackPress()
            } catch (error: Throwable) {
                LoggerFactory.get.error("PrecipitationAlertsManagementFragment", "Failed to update alerts - $error")
            }
        }
    }

    /**
     * Both labels are derived from viewModel.alertSchedule, so any change to the schedule must be
     * followed by a call here to keep the text current.
     */
    private fun setAlertParams() {
        viewBinding.alertManagementPrecipitationFragmentEventTypeSelected.text = resolveAlertConditionString()
        viewBinding.alertManagementPrecipitationFragmentPriorNoticeSelected.text =
                AlertSchedule.formatMinutesBeforeToString(viewModel.alertSchedule.minutesBefore, resources)
    }

    private fun resolveAlertConditionString(): String {
        return viewModel.alertSchedule.alertCondition.getDisplayString(resources)

    }

    private fun setListeners() {
        with(viewBinding) {
            // Each row opens its bottom sheet and then records an analytics event.
            alertManagementPrecipitationFragmentEventTypeView.setOnClickListener {
                openEventTypeSheet()
                Tracked.Alerts.Events.PrecipEventTypeClicked().track()
            }
            alertManagementPrecipitationFragmentPriorNoticeView.setOnClickListener {
                openPriorNoticeSheet()
                Tracked.Alerts.Events.PrecipPriorNoticeClicked().track()
            }
            // Each switch listener combines its new state with the other switch's current state.
            // For example, with push on and alert center off, turning push off gives false ||
            // false, so the locations group hides.
            alertManagementPrecipitationFragmentAllowPushSwitch
                .setOnCheckedChangeListener { _, isChecked ->
                    changeAlertsVisibility(alertManagementPrecipitationFragmentShowInAlertCenterSwitch.isChecked || isChecked)
                }
            alertManagementPrecipitationFragmentShowInAlertCenterSwitch
                .setOnCheckedChangeListener { _, isChecked ->
                    changeAlertsVisibility(alertManagementPrecipitationFragmentAllowPushSwitch.isChecked || isChecked)
                }
        }
    }

    private fun openEventTypeSheet() {
        // If fragmentManager is null, no sheet is shown. The sheet opens with the schedule's
        // current condition as its starting value.
        fragmentManager?.also {
            AlertPrecipitationConditionBottomSheet
                    .create(viewModel.alertSchedule.alertCondition, alertConditionBottomSheetListener)
                    .show(it)
        }
    }

    private fun openPriorNoticeSheet() {
        // Same pattern as the condition sheet, using the current minutesBefore as the starting
        // value.
        fragmentManager?.also {
            AlertPrecipitationMinutesBeforeBottomSheet
                    .create(viewModel.alertSchedule.minutesBefore, scheduleBottomSheetListener)
                    .show(it)
        }
    }

    private fun createConditionBottomSheetListener(): AlertPrecipitationConditionBottomSheet.IAlertPrecipitationConditionBottomSheetListener {
        return object : AlertPrecipitationConditionBottomSheet.IAlertPrecipitationConditionBottomSheetListener {
            override fun onConditionSelected(alertCondition: AlertCondition) {
                // Passes only alertCondition as a named argument, then refreshes the labels from
                // the updated schedule.
                viewModel.updateAlertSchedule(alertCondition = alertCondition)
                setAlertParams()
            }
        }
    }

    private fun createScheduleBottomSheetListener(): AlertPrecipitationMinutesBeforeBottomSheet.IAlertPrecipitationMinutesBeforeBottomSheetListener {
        return object : AlertPrecipitationMinutesBeforeBottomSheet.IAlertPrecipitationMinutesBeforeBottomSheetListener {
            override fun onMinutesBeforeSelected(minutesBefore: Int) {
                // Passes only minutesBefore as a named argument, then refreshes the labels so the
                // prior notice text shows the new lead time.
                viewModel.updateAlertSchedule(minutesBefore = minutesBefore)
                setAlertParams()
            }
        }
    }

    /**
     * isChecked means either switch is on. For example, true with the loader visible still hides
     * the locations.
     */
    private fun changeAlertsVisibility(isChecked: Boolean) {
        // Locations stay hidden while the loader is showing
        val isLoaderVisible = viewBinding.alertManagementPrecipitationFragmentLoadingLayout.root.visibility == View.VISIBLE
        // The loader check is made when a switch changes and whenever the loader state is set.
        viewBinding.alertManagementPrecipitationFragmentLocationsGroup.showOrHideByCondition(isChecked && !isLoaderVisible)
    }

    companion object {
        /**
         * Navigates to this screen from the host fragment's NavController, using the
         * slide-from-right transition options.
         */
        fun open(hostFragment: Fragment) {
            NavHostFragment.findNavController(hostFragment)
                .navigate(resId = R.id.precipitationAlertsManagementFragment, NavigationUtils.slideFromRightNavOptions)
        }
    }

}
