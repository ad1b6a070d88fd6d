/*
 * Runs the screen where a user turns tomorrow's-forecast alerts on or off and picks the locations
 * they apply to. onViewCreated shows a loader, sets up the toolbar, the horizontally snapping
 * example-message list and the switch listeners, then launches a coroutine that builds the
 * location rows from the view model. The two switches decide whether the location group is
 * visible, but only once the loading layout is hidden. The Done button sends the checked locations
 * and both switch states to the view model and goes back; it is ignored until the location list
 * has been filled.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.tomorrowsForecast.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentTomorrowsForecastAlertsManagementBinding
import co.cyranex.cyranex.features.alerts.subFeatures.common.LocationAlertUtils
import co.cyranex.cyranex.features.alerts.subFeatures.messageExamples.AlertExampleMessagesAdapter
import co.cyranex.cyranex.features.alerts.subFeatures.tomorrowsForecast.di.ITomorrowsForecastAlertManagementInjectable
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.LinearSpacingItemDecoration
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.navigate
import co.cyranex.cyranex.utils.extensions.getColor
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

class TomorrowsForecastAlertsManagementFragment : CyraNexFragment(), ITomorrowsForecastAlertManagementInjectable {
    private lateinit var viewBinding: FragmentTomorrowsForecastAlertsManagementBinding
    private val viewModel: TomorrowsForecastAlertManagementViewModel by viewModel()
    /**
     * The same id is passed to the view model's retrieveAddedLocation and to the search screen
     * opened from the add-location row, so both sides use one identifier.
     */
    private val addLocationRequesterId = javaClass.simpleName
    /**
     * Built during construction; the listener reads addLocationRequesterId only when the row is
     * clicked.
     */
    private val addLocationAdapter = createAddLocationAdapter()
    private val onToggleableLocationChangedListener = createToggleableLocationChangedListener()
    private val alertExampleMessagesAdapter by lazy { AlertExampleMessagesAdapter() }
    /**
     * Lazy, so the snap listener is first created when setMessageExamplesList attaches it.
     */
    private val alertExampleMessagesSnapListener by lazy { createAlertExampleMessagesSnapListener() }
    /**
     * Set back to false at the start of every population and set true only after the rows are in
     * place, so a Done tap before loading finishes or after a failed load does nothing.
     */
    private var isLocationListPopulated = false
    /**
     * updateLoaderState passes its Boolean through this executor, which in turn calls
     * setLoaderState; direct setLoaderState calls skip the executor.
     */
    private val loaderStateThresholdExecutor = ThresholdExecutor<Boolean>(
            500L
    ) { setLoaderState(it) }

    companion object {
        /**
         * Navigates through the host fragment's nav controller, with the slide-from-right options.
         */
        fun open(hostFragment: Fragment) {
            NavHostFragment.findNavController(hostFragment).navigate(
                            resId = R.id.tomorrowsForecastAlertsManagement,
                            NavigationUtils.slideFromRightNavOptions
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentTomorrowsForecastAlertsManagementBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader is hidden again on both the success and the failure path of
        // populateLocationListBasedOnAlerts.
        updateLoaderState(true)
        setToolbar()
        setMessageExamplesList()
        // Listeners are attached before observeAlertTypeSettings, so switch values restored from
        // settings also recompute location visibility.
        setListeners()
        retrieveAddedLocation()
        populateLocationListBasedOnAlerts()
        observeAlertTypeSettings()
        observeAlertExamplesData()
    }

    override fun onResume() {
        super.onResume()
        Tracked.Alerts.Screens.Daily().track()
    }

    private fun observeAlertExamplesData() {
        viewModel.alertMetadataTypePreview.observeSuccessOnce(viewLifecycleOwner, Observer {
            alertExampleMessagesAdapter.setExampleMessages(it)
            // The title is set for item 0 here because the snap listener changes it only after the
            // user snaps to an item.
            setAlertMessageExamplesTitleByPosition(0)
        })
    }

    private fun populateLocationListBasedOnAlerts() {
        isLocationListPopulated = false
        lifecycleScope.launch {
            try {
                val toggleableLocationModels = viewModel.createToggleableLocationUIModels()
                viewBinding.alertManagementTomorrowsForecastFragmentLocationList.run {
                    setToggleableLocationUIModels(toggleableLocationModels)
                    setOnToggleableLocationChangedListener(onToggleableLocationChangedListener)
                    // The add-location row goes after the toggleable rows.
                    concatAdapterIfMissing(addLocationAdapter)
                }
                isLocationListPopulated = true
                viewBinding.alertManagementTomorrowsForecastFragmentTopContentGroup.show()
                showMessageExamples()
                // The loader is hidden both through the executor and directly, so the loading
                // layout is already gone when changeAlertsVisibility checks its visibility just
                // below.
                updateLoaderState(false)
                setLoaderState(false)
                // For example, push on and alert center off gives true, and with the loader hidden
                // the location group is shown.
                changeAlertsVisibility(
                    viewBinding.alertManagementTomorrowsForecastFragmentAllowPushSwitch.isChecked ||
                        viewBinding.alertManagementTomorrowsForecastFragmentShowInAlertCenterSwitch.isChecked
                )
            } catch (e: Throwable) {
                LoggerFactory.get.error(
                    "TomorrowsForecastAlertsManagementFragment",
                    "Failed to populate location list based on alerts - $e"
                )
                updateLoaderState(false)
                setLoaderState(false)
            }
        }
    }

    private fun observeAlertTypeSettings() {
        viewModel.alertTypeSettings
            .subscribe(viewLifecycleOwner)
            .onSuccess { alertTypeSettings ->
                viewBinding.run {
                    // Setting isChecked fires the listeners from setListeners, which show or hide
                    // the location group to match.
                    alertManagementTomorrowsForecastFragmentAllowPushSwitch.isChecked = alertTypeSettings.isPushEnabled
                    alertManagementTomorrowsForecastFragmentShowInAlertCenterSwitch.isChecked =
                        alertTypeSettings.isAlertCenterEnabled
                }
            }
            .onError {
                // If the settings can't be loaded, the location group is hidden whatever state the
                // switches are in.
                changeAlertsVisibility(false)
            }
            .observe()
    }

    private fun updateLoaderState(shouldShow: Boolean) {
        loaderStateThresholdExecutor.executeWithData(shouldShow)
    }

    private fun showMessageExamples() {
        viewBinding.run {
            alertManagementTomorrowsForecastFragmentAlertsMessageExamplesLayout.root.show()
        }
    }

    private fun setLoaderState(
        shouldShow: Boolean?
    ) {
        viewBinding.run {
            alertManagementTomorrowsForecastFragmentLoadingLayout.root.showOrHideByCondition(
                    shouldShow ?: false
            )
        }
    }

    private fun retrieveAddedLocation() =
            viewModel.retrieveAddedLocation(activity, addLocationRequesterId)

    private fun createToggleableLocationChangedListener() =
            object : ToggleableLocationListAdapter.IOnToggleableLocationChangedListener {
                // Unchecking a location, or checking one that is not a device location, returns
                // true at once; only turning on a device location hands the decision to
                // LocationAlertUtils, and its result is returned.
                override fun onToggleableLocationChanged(location: Location, isChecked: Boolean): Boolean {
                    if (!isChecked) {
                        return true
                    }
                    if (!location.locationType.isDeviceLocation) {
                        return true
                    }

                    return LocationAlertUtils.handleDeviceLocationTurningOn(this@TomorrowsForecastAlertsManagementFragment)
                }
            }

    private fun createAlertExampleMessagesSnapListener() =
            object : SnapRecyclerView.ISnapListener {
                override fun onItemSnapped(position: Int) =
                        setAlertMessageExamplesTitleByPosition(position)
            }

    private fun setAlertMessageExamplesTitleByPosition(position: Int) {
        // position must be an index into the adapter's current example messages; it is 0 after the
        // data loads, or the snapped item later.
        val alertExample = alertExampleMessagesAdapter.getAlertExampleMessageAt(position)
        viewBinding.run {
            val title = getString(alertExample.exampleMessageTitleResource)
            alertManagementTomorrowsForecastFragmentAlertsMessageExamplesLayout.alertsMessageExamplesLayoutMessageExamplesTitle.text =
                title
        }
    }

    private fun setToolbar() {
        viewBinding.run {
            alertManagementTomorrowsForecastFragmentToolbar.run {
                setTitle(getString(R.string.alertscenter_dailyforecastname), 17)
                // Cancel goes back without saving anything, while Done saves first.
                setCancelButton(
                    getString(R.string.all_cancel),
                    getColor(R.color.colorTextAccent)
                ) { handleBackPress() }
                setActionButton(
                    getString(R.string.all_done),
                    getColor(R.color.colorTextAccent)
                ) { launchUpdateAlertsAndSettings() }
            }
        }
    }

    private fun setMessageExamplesList() =
            viewBinding.run {
                alertManagementTomorrowsForecastFragmentAlertsMessageExamplesLayout.alertsMessageExamplesLayoutMessageExamples
                    .run {
                                // A horizontal list with fixed size and spacing taken from
                                // HOURLY_INTER_ITEM_SPACING.
                                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                                adapter = alertExampleMessagesAdapter
                                setHasFixedSize(true)
                                addItemDecoration(
                                    LinearSpacingItemDecoration(
                                        HOURLY_INTER_ITEM_SPACING
                                    )
                                )
                                // Each snap updates the example title to the item that was snapped
                                // to.
                                setSnapListener(alertExampleMessagesSnapListener)
                            }
            }

    private fun launchUpdateAlertsAndSettings() {
        viewModel.run {
            lifecycleScope.launchAndForget {
                if (!isLocationListPopulated) return@launchAndForget
                try {
                    viewBinding.run {
                        // Checked locations and switch states are read when Done is tapped; the
                        // screen goes back only after the update returns without throwing.
                        viewModel.updateAlertsAndSettings(
                                alertManagementTomorrowsForecastFragmentLocationList.getCheckedLocations(),
                                alertManagementTomorrowsForecastFragmentAllowPushSwitch.isChecked,
                                alertManagementTomorrowsForecastFragmentShowInAlertCenterSwitch.isChecked
                        )
                        handleBackPress()
                    }
                } catch (e: Throwable) {
                    LoggerFactory.get.error(
                        "TomorrowsForecastAlertsManagementFragment",
                        "Failed to update alerts - $e"
                    )
                }
            }
        }
    }

    private fun setListeners() {
        viewBinding.run {
            // Each switch combines its new state with the other switch using OR, so the locations
            // group shows while at least one is on: turning push off while alert center is on
            // still gives true.
            alertManagementTomorrowsForecastFragmentAllowPushSwitch.setOnCheckedChangeListener { _, isChecked ->
                changeAlertsVisibility(alertManagementTomorrowsForecastFragmentShowInAlertCenterSwitch.isChecked || isChecked)
            }

            alertManagementTomorrowsForecastFragmentShowInAlertCenterSwitch.setOnCheckedChangeListener { _, isChecked ->
                changeAlertsVisibility(alertManagementTomorrowsForecastFragmentAllowPushSwitch.isChecked || isChecked)
            }
        }
    }

    /**
     * isChecked means at least one alert channel is on; the group still stays hidden while the
     * loading layout is visible.
     */
    private fun changeAlertsVisibility(isChecked: Boolean) {
        viewBinding.run {
            val isLoading = alertManagementTomorrowsForecastFragmentLoadingLayout.root.visibility == View.VISIBLE
            alertManagementTomorrowsForecastFragmentLocationsGroup.showOrHideByCondition(isChecked && !isLoading)
        }
    }

    private fun createAddLocationAdapter() =
            AddLocationActionStaticAdapter(object : AddLocationActionStaticAdapter.IAddLocationActionListener {
                override fun onAddLocationActionClick() {
                    // Opens location search for a General location, passing this fragment and the
                    // shared requester id.
                    SearchFragment.searchForLocation(
                        LocationType.General,
                        this@TomorrowsForecastAlertsManagementFragment,
                        addLocationRequesterId,
                        true
                    )
                }
            })
}
