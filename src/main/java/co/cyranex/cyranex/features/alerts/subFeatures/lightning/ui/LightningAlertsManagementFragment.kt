/*
 * Runs the lightning alerts settings screen: two switches for push and alert-center delivery, a
 * toggleable list of locations ending in an add-location row, and a horizontally snapping carousel
 * of example messages. On view creation it asks for the loader through a 500 ms threshold
 * executor, builds the location list from the view model in a coroutine, and observes the alert
 * type settings and the example messages. The switches decide whether the locations group is
 * shown, and it stays hidden while the loader is visible. The Done action does nothing until the
 * list is populated; after that it sends the checked locations and both switch states to the view
 * model and goes back. The toggle listener turns down a non-device location once the checked
 * non-device count reaches MAX_POSSIBLE_LOCATIONS_FOR_LIGHTNING.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.lightning.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentLightningAlertsManagementBinding
import co.cyranex.cyranex.features.alerts.subFeatures.common.LocationAlertUtils
import co.cyranex.cyranex.features.alerts.subFeatures.lightning.di.ILightningAlertsManagementInjectable
import co.cyranex.cyranex.features.alerts.subFeatures.messageExamples.AlertExampleMessagesAdapter
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.LinearSpacingItemDecoration
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.highlight
import co.cyranex.cyranex.utils.extensions.observeSuccessOnce
import co.cyranex.cyranex.utils.navigate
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
import androidx.lifecycle.Observer

class LightningAlertsManagementFragment : CyraNexFragment(),
    ILightningAlertsManagementInjectable {

    companion object {
        /**
         * Navigates the host fragment's nav controller to this screen's destination, sliding it in
         * from the right.
         */
        fun open(hostFragment: Fragment) {
            NavHostFragment.findNavController(hostFragment).navigate(
                resId = R.id.lightningAlertsManagementFragment,
                NavigationUtils.slideFromRightNavOptions
            )
        }

        private const val TAG = "LightningAlertsManagementFragment"
    }

    private lateinit var viewBinding: FragmentLightningAlertsManagementBinding
    private val viewModel: LightningAlertsManagementViewModel by viewModel()
    /**
     * The class's simple name, passed to SearchFragment.searchForLocation as the requester id when
     * the add-location row is tapped.
     */
    private val addLocationRequesterId = javaClass.simpleName
    /**
     * Built when the fragment is constructed, before any view exists, so the same adapter and
     * listener instances are attached each time the list is populated.
     */
    private val addLocationAdapter = createAddLocationAdapter()
    private val onToggleableLocationChangedListener = createToggleableLocationChangedListener()
    private val alertExampleMessagesAdapter by lazy { AlertExampleMessagesAdapter() }
    private val alertExampleMessagesSnapListener by lazy { createAlertExampleMessagesSnapListener() }
    /**
     * Guards the Done action. It is reset to false at the start of every population and set to
     * true only after the list has its items, listener and add-location row.
     */
    private var isLocationListPopulated = false
    /**
     * Every loader request from updateLoaderState goes through this executor, and its task only
     * calls setLoaderState. Code that needs the loader hidden right away calls setLoaderState
     * directly.
     */
    private val loaderStateThresholdExecutor = ThresholdExecutor<Boolean>(
        timeThresholdMilliseconds = 500,
        task = { isLoading -> setLoaderState(isLoading) }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentLightningAlertsManagementBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requests the loader before any data is loaded. Until population finishes or fails,
        // changeAlertsVisibility keeps the locations hidden whenever the loader layout is visible.
        updateLoaderState(isLoading = true)
        setToolbar()
        setMessageExamplesList()
        // The switch listeners must be attached before observeAlertTypeSettings sets isChecked.
        // Then the loaded values also drive changeAlertsVisibility when a value changes, and the
        // populated list once more.
        setListeners()
        populateLocationListBasedOnAlerts()
        observeAlertTypeSettings()
        observeAlertExamplesData()
    }

    /**
     * Fills the carousel once with the first successful preview. The title is then set for
     * position 0 because the carousel starts on its first item.
     */
    private fun observeAlertExamplesData() =
        viewModel.alertMetadataTypePreview.observeSuccessOnce(
            viewLifecycleOwner,
            Observer { messages ->
                alertExampleMessagesAdapter.setExampleMessages(messages)
                setAlertMessageExamplesTitleByPosition(position = 0)
            }
        )

    /**
     * A null settings value unchecks both switches. Setting isChecked fires the switch listeners
     * only when the value actually changes. An error hides the locations group directly.
     */
    private fun observeAlertTypeSettings() =
        viewModel.alertTypeSettings
            .subscribe(viewLifecycleOwner)
            .onSuccess { settings ->
                viewBinding.alertManagementLightningFragmentAllowPushSwitch.isChecked =
                    settings?.isPushEnabled ?: false
                viewBinding.alertManagementLightningFragmentShowInAlertCenterSwitch.isChecked =
                    settings?.isAlertCenterEnabled ?: false
            }
            .onError { changeAlertsVisibility(false) }
            .observe()

    /**
     * The view model call may suspend, so the body runs in lifecycleScope. Any Throwable goes to
     * the catch branch, which turns the loader off both through the executor and directly.
     */
    private fun populateLocationListBasedOnAlerts() = lifecycleScope.launch {
        isLocationListPopulated = false
        try {
            val items = viewModel.createToggleableLocationUIModels()

            viewBinding.alertManagementLightningFragmentLocationList.also {
                it.setToggleableLocationUIModels(items)
                it.setOnToggleableLocationChangedListener(onToggleableLocationChangedListener)
                // Adds the add-location row only if it is not already concatenated, so a later
                // population does not append a second row.
                it.concatAdapterIfMissing(addLocationAdapter)
            }
            isLocationListPopulated = true

            // The top content and message examples appear only after the list is populated. On
            // failure the error is logged, the top content stays hidden and the loader is turned
            // off.
            viewBinding.alertManagementLightningFragmentTopContentGroup.show()

            showMessageExamples()
            updateLoaderState(isLoading = false)
            // call setLoaderState manually for making sure that we won't need to wait for the threshold interval
            setLoaderState(isLoading = false)
            // Settings that arrived while the loader showed kept the locations hidden; with the
            // loader gone the switches decide.
            changeAlertsVisibility(
                viewBinding.alertManagementLightningFragmentAllowPushSwitch.isChecked ||
                    viewBinding.alertManagementLightningFragmentShowInAlertCenterSwitch.isChecked
            )
        } catch (ex: Throwable) {
            LoggerFactory.get.error(TAG, "Failed to populate location list based on alerts - $ex")
            updateLoaderState(isLoading = false)
            setLoaderState(isLoading = false)
        }
    }

    /**
     * Goes through the threshold executor, unlike setLoaderState, which changes visibility at
     * once.
     */
    private fun updateLoaderState(isLoading: Boolean) {
        loaderStateThresholdExecutor.executeWithData(data = isLoading)
    }

    private fun showMessageExamples() {
        viewBinding.alertManagementLightningFragmentAlertsMessageExamplesLayout.root.show()
    }

    /**
     * A null value is treated as not loading, which hides the loader.
     */
    private fun setLoaderState(isLoading: Boolean?) {
        viewBinding.alertManagementLightningFragmentLoadingLayout.root.showOrHideByCondition(
            isLoading ?: false
        )
    }

    private fun setToolbar() {
        viewBinding.alertManagementLightningFragmentToolbar.run {
            setTitle(getString(R.string.alertscenter_lightningname), 17)
            setCancelButton(
                getString(R.string.all_cancel),
                getColor(R.color.colorTextAccent)
            ) {
                // Cancel goes back without calling the view model, so switch and location changes
                // made on this screen are not sent.
                handleBackPress()
            }
            setActionButton(
                getString(R.string.all_done),
                getColor(R.color.colorTextAccent)
            ) {
                launchUpdateAlertsAndSettings()
            }
        }
    }

    /**
     * Tapping Done while the list is still loading, or after population failed, returns at once.
     * This prevents an empty or partial checked list from being sent.
     */
    private fun launchUpdateAlertsAndSettings() = lifecycleScope.launchAndForget {
        if (!isLocationListPopulated) return@launchAndForget
        try {
            val checkedLocations =
                viewBinding.alertManagementLightningFragmentLocationList.getCheckedLocations()
            val isPushChecked =
                viewBinding.alertManagementLightningFragmentAllowPushSwitch.isChecked
            val isAlertCenterChecked =
                viewBinding.alertManagementLightningFragmentShowInAlertCenterSwitch.isChecked

            viewModel.updateAlertsAndSettings(
                updatedAlertLocations = checkedLocations,
                newIsPushEnabled = isPushChecked,
                isAlertCenterEnabled = isAlertCenterChecked
            )

            // Runs only after updateAlertsAndSettings returns. If the update throws, the error is
            // logged and the screen stays open.
            handleBackPress()
        } catch (ex: Throwable) {
            LoggerFactory.get.error(TAG, "Failed to update alerts - $ex")
        }
    }

    private fun setMessageExamplesList() {
        // Horizontal list with fixed-size items and HOURLY_INTER_ITEM_SPACING between them. The
        // snap listener keeps the title above the carousel in step with the snapped item.
        viewBinding.alertManagementLightningFragmentAlertsMessageExamplesLayout.alertsMessageExamplesLayoutMessageExamples.run {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = alertExampleMessagesAdapter
            setHasFixedSize(true)
            addItemDecoration(
                LinearSpacingItemDecoration(interItemSpacing = HOURLY_INTER_ITEM_SPACING)
            )
            setSnapListener(alertExampleMessagesSnapListener)
        }
    }

    private fun setListeners() {
        // Each switch listener combines the other switch's current state with its own new state
        // using OR. For example, with push turned off and alert center on, the value is false ||
        // true = true, and the locations stay visible.
        viewBinding.alertManagementLightningFragmentAllowPushSwitch.setOnCheckedChangeListener { _, isChecked ->
            changeAlertsVisibility(
                viewBinding.alertManagementLightningFragmentShowInAlertCenterSwitch.isChecked || isChecked
            )
        }

        viewBinding.alertManagementLightningFragmentShowInAlertCenterSwitch.setOnCheckedChangeListener { _, isChecked ->
            changeAlertsVisibility(
                viewBinding.alertManagementLightningFragmentAllowPushSwitch.isChecked
                        || isChecked
            )
        }
    }

    /**
     * The argument means at least one switch is on. The group is shown only when that is true and
     * the loader layout is not currently visible.
     */
    private fun changeAlertsVisibility(isChecked: Boolean) {
        val isLoaderVisible =
            viewBinding.alertManagementLightningFragmentLoadingLayout.root.visibility == View.VISIBLE

        viewBinding.alertManagementLightningFragmentLocationsGroup.showOrHideByCondition(
            isChecked && !isLoaderVisible
        )
    }

    private fun createAddLocationAdapter(): AddLocationActionStaticAdapter {
        // The add-location row opens a search for a LocationType.General location, hosted by this
        // fragment and tagged with addLocationRequesterId.
        return AddLocationActionStaticAdapter(object :
            AddLocationActionStaticAdapter.IAddLocationActionListener {
            override fun onAddLocationActionClick() {
                SearchFragment.searchForLocation(
                    LocationType.General,
                    this@LightningAlertsManagementFragment,
                    addLocationRequesterId,
                    true
                )
            }
        })
    }

    private fun createToggleableLocationChangedListener(): ToggleableLocationListAdapter.IOnToggleableLocationChangedListener {
        return object :
            ToggleableLocationListAdapter.IOnToggleableLocationChangedListener {
            /**
             * The return value is this listener's answer to the toggle. Unchecking is always
             * accepted. Device locations are handled by LocationAlertUtils. Other locations are
             * accepted only while under the cap.
             */
            override fun onToggleableLocationChanged(
                location: Location,
                isChecked: Boolean
            ): Boolean {
                if (!isChecked) {
                    return true
                }

                if (location.locationType.isDeviceLocation) {
                    return LocationAlertUtils.handleDeviceLocationTurningOn(this@LightningAlertsManagementFragment)

                }

                // When the cap is reached, the info message is highlighted and false is returned.
                val isBelowMaxCap = isCheckedLocationsLowerThanMaxCap()

                if (!isBelowMaxCap) {
                    highlightInfoMessage()
                }

                return isBelowMaxCap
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
     * Looks up the item at the given position, then shows its title string resource above the
     * carousel.
     */
    private fun setAlertMessageExamplesTitleByPosition(position: Int) {
        val stringResource =
            alertExampleMessagesAdapter.getAlertExampleMessageAt(position).exampleMessageTitleResource
        val string = getString(stringResource)

        viewBinding.alertManagementLightningFragmentAlertsMessageExamplesLayout.alertsMessageExamplesLayoutMessageExamplesTitle.text =
            string
    }

    /**
     * Counts only non-device locations, so a checked device location never uses up a slot. For
     * example, with a cap of 3 and three non-device locations checked, 3 < 3 is false.
     */
    private fun isCheckedLocationsLowerThanMaxCap(): Boolean {
        val checkedLocations =
            viewBinding.alertManagementLightningFragmentLocationList.getCheckedLocations()
        val numberOfNonDeviceLocations =
            checkedLocations.count { !it.locationType.isDeviceLocation }

        return numberOfNonDeviceLocations < MAX_POSSIBLE_LOCATIONS_FOR_LIGHTNING
    }

    private fun highlightInfoMessage() {
        viewBinding.alertManagementLightningFragmentInfoMessageRootLayout.run {
            // Posting puts the highlight on the view's message queue, so it runs after the current
            // pass instead of inside the toggle callback.
            post {
                highlight(
                    baseColor = R.color.colorBackgroundPrimary,
                    accentColor = R.color.colorOnPrimaryBackground
                )
            }
        }
    }
}
