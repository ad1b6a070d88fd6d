/*
 * Lets the user pick which locations get severe weather alerts and whether those alerts are pushed
 * or shown in the alert center, then saves the choices through the view model. onViewCreated
 * requests the loader, wires the toolbar, the example-message carousel and the switch listeners,
 * then loads the location list in a coroutine and observes alert-type settings and example data.
 * The isLocationListPopulated flag is set only after the list is filled, and the Done action does
 * nothing while it is false. The locations group is shown only when at least one switch is checked
 * and the loading layout is not visible.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.severeWeather.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentSevereWeatherAlertsManagementBinding
import co.cyranex.cyranex.features.alerts.subFeatures.common.LocationAlertUtils
import co.cyranex.cyranex.features.alerts.subFeatures.messageExamples.AlertExampleMessagesAdapter
import co.cyranex.cyranex.features.alerts.subFeatures.severeWeather.di.ISevereWeatherAlertsManagementInjectable
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.LinearSpacingItemDecoration
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.navigate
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
import androidx.lifecycle.Observer
import co.cyranex.cyranex.views.hourlySummaryCard.HOURLY_INTER_ITEM_SPACING

class SevereWeatherAlertsManagementFragment : CyraNexFragment(), ISevereWeatherAlertsManagementInjectable {

    companion object {
        /**
         * Finds the nav controller that hosts the given fragment and navigates to this screen with
         * the slide-from-right options.
         */
        fun open(hostFragment: Fragment) =
            NavHostFragment.findNavController(hostFragment).navigate(
                resId = R.id.severeWeatherAlertsManagementFragment,
                NavigationUtils.slideFromRightNavOptions
            )
    }

    private lateinit var viewBinding: FragmentSevereWeatherAlertsManagementBinding

    private val viewModel: SevereWeatherAlertsManagementViewModel by viewModel()
    /**
     * The same id is passed to SearchFragment.searchForLocation and to
     * viewModel.retrieveAddedLocation, so both calls must keep using this one value.
     */
    private val addLocationRequesterId = this::class.java.simpleName
    /**
     * Built when the fragment is constructed, before any view exists, so these factory methods
     * only create listener objects and do not touch viewBinding.
     */
    private val addLocationAdapter = createAddLocationAdapter()
    private val onToggleableLocationChangedListener = createToggleableLocationChangedListener()
    private val alertExampleMessagesAdapter by lazy { AlertExampleMessagesAdapter() }
    private val alertExampleMessagesSnapListener by lazy { createAlertExampleMessagesSnapListener() }
    /**
     * Reset to false at the start of each load and set to true only after the list adapter is
     * filled; launchUpdateAlertsAndSettings returns early while it is false.
     */
    private var isLocationListPopulated = false
    /**
     * Loader show and hide requests go through this ThresholdExecutor, built with a 500 ms
     * argument, and it calls back into setLoaderState.
     */
    private val loaderStateThresholdExecutor = ThresholdExecutor<Boolean>(500L) {
        setLoaderState(shouldShow = it)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSevereWeatherAlertsManagementBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader is requested first, so it is already pending while the toolbar, lists and
        // observers are set up below.
        updateLoaderState(shouldShow = true)
        setToolbar()
        setMessageExamplesList()
        setListeners()
        retrieveAddedLocation()
        populateLocationListBasedOnAlerts()
        observeAlertTypeSettings()
        observeAlertExamplesData()
    }

    override fun onResume() {
        super.onResume()
        Tracked.Alerts.Screens.Severe().track()
    }

    private fun observeAlertExamplesData() {
        // When example data succeeds, the adapter is filled and the title is set from item 0,
        // which is the carousel's position before any snap has happened.
        viewModel.alertMetadataTypePreview.observeSuccessOnce(viewLifecycleOwner, Observer {
            alertExampleMessagesAdapter.setExampleMessages(it)
            // Set the title of the first example message
            setAlertMessageExamplesTitleByPosition(0)
        })
    }

    /**
     * The UI models come from a suspending view model call, so the list is filled only after that
     * call returns. The add-location row is then appended after the location rows.
     */
    private fun populateLocationListBasedOnAlerts() = lifecycleScope.launch {
        isLocationListPopulated = false
        try {
            val toggleableLocationUIModels = viewModel.createToggleableLocationUIModels()

            viewBinding.alertManagementSevereWeatherFragmentLocationList.apply {
                setToggleableLocationUIModels(toggleableLocationUIModels)
                setOnToggleableLocationChangedListener(onToggleableLocationChangedListener)
                concatAdapterIfMissing(addLocationAdapter)
            }
            isLocationListPopulated = true

            viewBinding.alertManagementSevereWeatherFragmentTopContentGroup.show()
            showMessageExamples()
            // The direct setLoaderState(false) hides the loading layout at once, whatever the
            // executor does. changeAlertsVisibility checks that layout's visibility, so without
            // this call the locations group could stay hidden.
            updateLoaderState(shouldShow = false)
            setLoaderState(false)
            // For example, with push off and alert center on, shouldShow is true, and the group
            // appears because the loading layout was just hidden.
            changeAlertsVisibility(
                shouldShow = viewBinding.alertManagementSevereWeatherFragmentAllowPushSwitch.isChecked ||
                    viewBinding.alertManagementSevereWeatherFragmentShowInAlertCenterSwitch.isChecked
            )
        } catch (t: Throwable) {
            // On failure the loader is hidden but isLocationListPopulated stays false, so Done
            // will not save an unloaded list.
            LoggerFactory.get.error("SevereWeatherAlertsManagementFragment", "Failed to populate location list based on alerts - $t")
            updateLoaderState(shouldShow = false)
            setLoaderState(false)
        }
    }

    private fun observeAlertTypeSettings() =
        viewModel.alertTypeSettings
            .subscribe(viewLifecycleOwner)
            .onSuccess {
                // Setting isChecked fires the listeners registered earlier in setListeners, and
                // those listeners recompute the locations group visibility from both switches.
                viewBinding.alertManagementSevereWeatherFragmentAllowPushSwitch.isChecked =
                    it.isPushEnabled
                viewBinding.alertManagementSevereWeatherFragmentShowInAlertCenterSwitch.isChecked =
                    it.isAlertCenterEnabled
            }
            .onError {
                // If the settings fail to load, the location choices are hidden regardless of the
                // switches.
                changeAlertsVisibility(false)
            }
            .observe()

    private fun updateLoaderState(shouldShow: Boolean) {
        loaderStateThresholdExecutor.executeWithData(shouldShow)
    }

    private fun showMessageExamples() {
        viewBinding.alertManagementSevereWeatherFragmentAlertsMessageExamplesLayout.root.show()
    }

    /**
     * A null value is treated as hide.
     */
    private fun setLoaderState(shouldShow: Boolean?) {
        viewBinding.alertManagementSevereWeatherFragmentLoadingLayout.root.showOrHideByCondition(
            shouldShow ?: false
        )
    }

    private fun setToolbar() = viewBinding.alertManagementSevereWeatherFragmentToolbar.run {
        setTitle(getString(R.string.alertscenter_severeforecastname), 17)
        setCancelButton(
            text = getString(R.string.all_cancel),
            textColor = getColor(R.color.colorTextAccent),
            onClickListener = { handleBackPress() })
        setActionButton(
            text = getString(R.string.all_done),
            textColor = getColor(R.color.colorTextAccent),
            onClickListener = { launchUpdateAlertsAndSettings() })
    }

    private fun setMessageExamplesList() = viewBinding.alertManagementSevereWeatherFragmentAlertsMessageExamplesLayout.alertsMessageExamplesLayoutMessageExamples.run {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = alertExampleMessagesAdapter
        setHasFixedSize(true)
        // Item spacing reuses the hourly summary card's inter-item spacing constant.
        addItemDecoration(LinearSpacingItemDecoration(HOURLY_INTER_ITEM_SPACING))
        // Each snap updates the title to match the snapped example.
        setSnapListener(alertExampleMessagesSnapListener)
    }

    private fun launchUpdateAlertsAndSettings() = lifecycleScope.launchAndForget {
        if (!isLocationListPopulated) return@launchAndForget
        try {
            viewBinding.alertManagementSevereWeatherFragmentLocationList.getCheckedLocations().run {
                // handleBackPress runs only if this call returns without throwing. On failure the
                // screen stays open and only the error is logged.
                viewModel.updateAlertsAndSettings(
                    updatedAlertLocations = this,
                    newIsPushEnabled = viewBinding.alertManagementSevereWeatherFragmentAllowPushSwitch.isChecked,
                    isAlertCenterEnabled = viewBinding.alertManagementSevereWeatherFragmentShowInAlertCenterSwitch.isChecked,
                )

                handleBackPress()
            }
        } catch (t: Throwable) {
            LoggerFactory.get.error("SevereWeatherAlertsManagementFragment", "Failed to update alerts - $t")
        }
    }

    private fun setListeners() = viewBinding.run {
        // Each listener combines its own new state with the other switch's current state, so the
        // group shows when either switch is on and hides only when both are off.
        alertManagementSevereWeatherFragmentAllowPushSwitch.setOnCheckedChangeListener { _, allowPushState ->
            changeAlertsVisibility(shouldShow = allowPushState || alertManagementSevereWeatherFragmentShowInAlertCenterSwitch.isChecked)
        }
        alertManagementSevereWeatherFragmentShowInAlertCenterSwitch.setOnCheckedChangeListener { _, allowShowInAlertCenterState ->
            changeAlertsVisibility(shouldShow = allowShowInAlertCenterState || alertManagementSevereWeatherFragmentAllowPushSwitch.isChecked)
        }
    }

    private fun retrieveAddedLocation() {
        viewModel.retrieveAddedLocation(activity, addLocationRequesterId)
    }

    /**
     * The returned Boolean is the answer to a toggle request. Turning any location off returns
     * true, and turning on a non-device location returns true. Turning on the device location
     * returns whatever LocationAlertUtils.handleDeviceLocationTurningOn gives for this fragment.
     */
    private fun createToggleableLocationChangedListener(): ToggleableLocationListAdapter.IOnToggleableLocationChangedListener =
        object : ToggleableLocationListAdapter.IOnToggleableLocationChangedListener {
            override fun onToggleableLocationChanged(location: Location, isChecked: Boolean) =
                when {
                    isChecked.not() -> true
                    location.locationType.isDeviceLocation ->
                        LocationAlertUtils.handleDeviceLocationTurningOn(this@SevereWeatherAlertsManagementFragment)

                    else -> true
                }
        }

    private fun createAlertExampleMessagesSnapListener() =
        object : SnapRecyclerView.ISnapListener {
            override fun onItemSnapped(position: Int) =
                setAlertMessageExamplesTitleByPosition(position)
        }

    private fun setAlertMessageExamplesTitleByPosition(position: Int) {
        // The title is the string resource carried by the adapter item at that position.
        val examplesTitle = getString(
            alertExampleMessagesAdapter.getAlertExampleMessageAt(position).exampleMessageTitleResource
        )

        viewBinding.alertManagementSevereWeatherFragmentAlertsMessageExamplesLayout.alertsMessageExamplesLayoutMessageExamplesTitle.text =
            examplesTitle
    }

    /**
     * The requested state is overridden while loading. For example, shouldShow true with the
     * loading layout still visible leaves the group hidden.
     */
    private fun changeAlertsVisibility(shouldShow: Boolean) =
        viewBinding.alertManagementSevereWeatherFragmentLocationsGroup.showOrHideByCondition(
            shouldShow && viewBinding.alertManagementSevereWeatherFragmentLoadingLayout.root.visibility != View.VISIBLE
        )

    private fun createAddLocationAdapter() =
        AddLocationActionStaticAdapter(object : AddLocationActionStaticAdapter.IAddLocationActionListener {
            override fun onAddLocationActionClick() {
                // Opens search for a General location, using this fragment and the shared
                // requester id, with the final flag passed as true.
                SearchFragment.searchForLocation(
                    LocationType.General,
                    this@SevereWeatherAlertsManagementFragment,
                    addLocationRequesterId,
                    true
                )
            }
        })
}
