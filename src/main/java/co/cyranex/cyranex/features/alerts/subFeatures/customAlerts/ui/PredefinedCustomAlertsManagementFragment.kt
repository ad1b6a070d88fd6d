/*
 * Shows and edits the settings of one predefined custom alert type that arrives as a navigation
 * argument. onCreate puts those settings into the view model's customAlertType. onViewCreated then
 * wires the toolbar, a horizontal list of example messages, the push and alert-center switches and
 * the alert-hour dialog, and starts a coroutine that builds the location list and hides the
 * loader. The customAlertType value is shared state: the switches, the notify row and the
 * description all read it. The Done button sends the checked locations to updateAlertsAndSettings
 * and only then calls handleBackPress.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui

import android.app.Dialog
import android.os.Bundle
import android.text.BidiFormatter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentPredefinedCustomAlertsManagementBinding
import co.cyranex.cyranex.features.alerts.subFeatures.common.LocationAlertUtils
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.di.IPredefinedCustomAlertsManagementInjectable
import co.cyranex.cyranex.features.alerts.subFeatures.messageExamples.AlertExampleMessagesAdapter
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertTypeSettings
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.utils.LinearSpacingItemDecoration
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.views.snapRecyclerView.SnapRecyclerView
import co.cyranex.cyranex.views.toggleableLocationListView.AddLocationActionStaticAdapter
import co.cyranex.cyranex.views.toggleableLocationListView.ToggleableLocationListAdapter
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.thresholdExecutor.ThresholdExecutor
import kotlinx.coroutines.launch
import org.rewedigital.katana.androidx.viewmodel.viewModel
import co.cyranex.cyranex.views.hourlySummaryCard.HOURLY_INTER_ITEM_SPACING

class PredefinedCustomAlertsManagementFragment : CyraNexFragment(), IPredefinedCustomAlertsManagementInjectable {
    
    companion object {
        /**
         * open writes the settings under this key and extractArguments reads them back with
         * getParcelable, so both sides depend on this one key.
         */
        private const val CUSTOM_ALERT_TYPE_ARGUMENT_KEY = "customAlertTypeSettings"
        
        /**
         * Bundles the settings under the argument key and navigates to this fragment's destination
         * from the host fragment's NavController, using the slide-from-right options.
         */
        fun open(customAlertTypeSettings: CustomAlertTypeSettings, hostFragment: Fragment) {
            val bundle = bundleOf(
                CUSTOM_ALERT_TYPE_ARGUMENT_KEY to customAlertTypeSettings
            )
            
            hostFragment.findNavController()
                .navigate(R.id.predefinedCustomAlertsManagementFragment, bundle, NavigationUtils.slideFromRightNavOptions)
        }
    }
    
    private val viewModel by viewModel<PredefinedCustomAlertsManagementViewModel>()
    
    private lateinit var viewBinding: FragmentPredefinedCustomAlertsManagementBinding
    
    /**
     * The simple class name is the id passed to SearchFragment.searchForLocation and to
     * viewModel.retrieveAddedLocation, so both calls use the same value.
     */
    private val addLocationRequesterId: String = this::class.java.simpleName
    /**
     * Built when the fragment is constructed; its listener refers back to this fragment only when
     * the action is clicked.
     */
    private val addLocationAdapter: AddLocationActionStaticAdapter = createAddLocationAdapter()
    
    private val alertExampleMessagesAdapter: AlertExampleMessagesAdapter by lazy {
        AlertExampleMessagesAdapter()
    }
    
    private val alertExampleMessagesSnapListener: SnapRecyclerView.ISnapListener by lazy {
        createAlertExampleMessagesSnapListener()
    }
    
    private val bidiFormatter = BidiFormatter.getInstance()
    
    private val onToggleableLocationChangedListener = createToggleableLocationChangedListener()
    
    /**
     * Lazy because requireContext throws before the fragment is attached; it is first reached from
     * setDescriptions or from a click on the notify row.
     */
    private val hourPicker: NumberPicker by lazy {
        LocationAlertUtils.createHourPicker(requireContext())
    }
    
    /**
     * The lazy delegate caches whatever the first access returns, including null when context is
     * null at that moment.
     */
    private val notifyDialog: Dialog? by lazy {
        createNotifyDialog()
    }
    
    /**
     * updateLoaderState sends show or hide requests through this executor, which is built with 500
     * and whose callback forwards the value to setLoaderState.
     */
    private val loaderStateThresholdExecutor = ThresholdExecutor<Boolean>(500) { shouldShow ->
        setLoaderState(shouldShow)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so customAlertType is already set when onViewCreated reads its value
        // for the initial switch states.
        extractArguments()
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentPredefinedCustomAlertsManagementBinding.inflate(inflater, container, false)
        return viewBinding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader is requested first; populateLocationListBasedOnAlerts hides it after the
        // location list has been filled.
        updateLoaderState(true)
        setToolbar()
        setMessageExamplesList()
        setAllowsNotificationsSwitch()
        setNotifyView()
        retrieveAddedLocation()
        observeCustomAlertType()
        populateLocationListBasedOnAlerts()
        observeShouldShowLocationPermissionScreenWhenAlertEnabled()
        observeAlertExamplesData()
    }
    
    private fun observeAlertExamplesData() {
        // observeOnce handles only the first emission, so later preview updates do not reset the
        // list. The title starts at position 0, the item shown before any snap happens.
        viewModel.alertMetadataTypePreview.observeOnce(viewLifecycleOwner) { alertExamples ->
            alertExampleMessagesAdapter.setExampleMessages(alertExamples)
            setAlertMessageExamplesTitleByPosition(0)
        }
    }
    
    private fun setMessageExamplesList() {
        val messagesRecyclerView =
            viewBinding.predefinedCustomAlertsManagementFragmentAlertsMessageExamplesLayout.alertsMessageExamplesLayoutMessageExamples
        messagesRecyclerView.layoutManager =
            LinearLayoutManager(messagesRecyclerView.context, RecyclerView.HORIZONTAL, false)
        messagesRecyclerView.adapter = alertExampleMessagesAdapter
        messagesRecyclerView.setHasFixedSize(true)
        messagesRecyclerView.addItemDecoration(LinearSpacingItemDecoration(HOURLY_INTER_ITEM_SPACING))
        // Each snap updates the title above the list to match the example now in view.
        messagesRecyclerView.setSnapListener(alertExampleMessagesSnapListener)
    }
    
    private fun populateLocationListBasedOnAlerts() {
        // The coroutine uses the fragment's lifecycleScope, so it is cancelled together with the
        // fragment.
        lifecycleScope.launch {
            try {
                val toggleableModels = viewModel.createToggleableLocationUIModels()
                with(viewBinding.predefinedCustomAlertsManagementFragmentLocationList) {
                    setToggleableLocationUIModels(toggleableModels)
                    setOnToggleableLocationChangedListener(onToggleableLocationChangedListener)
                    // concatAdapterIfMissing keeps the add-location row from being appended a
                    // second time if this block runs again.
                    concatAdapterIfMissing(addLocationAdapter)
                    show()
                }
                viewBinding.predefinedCustomAlertsManagementFragmentSettingsContainer.show()
                
                // The extra properties show only if the settings report enabled for the current
                // notification permission; null settings give false and keep them hidden.
                val customAlertTypeSettings = viewModel.customAlertType.value
                changePropertiesVisibility(
                    customAlertTypeSettings?.isEnabled(viewModel.userUseCase.isNotificationsEnabled) ?: false
                )
                showMessageExamples()
                
                updateLoaderState(false)
                // Besides sending false through the executor, the loader is hidden directly so it
                // disappears at once.
                setLoaderState(false)
            } catch (exception: Throwable) {
                LoggerFactory.get.error(
                    "PredefinedCustomAlertsManagementFragment",
                    "Failed to populate location list based on alerts - $exception"
                )
            }
        }
    }
    
    private fun showMessageExamples() {
        viewBinding.predefinedCustomAlertsManagementFragmentAlertsMessageExamplesLayout.root.show()
    }
    
    private fun updateLoaderState(shouldShow: Boolean) {
        loaderStateThresholdExecutor.executeWithData(shouldShow)
    }
    
    /**
     * A null value is treated as hide.
     */
    private fun setLoaderState(shouldShow: Boolean?) {
        viewBinding.predefinedCustomAlertsManagementFragmentLoadingLayout.root
            .showOrHideByCondition(shouldShow ?: false)
    }
    
    private fun retrieveAddedLocation() {
        viewModel.retrieveAddedLocation(activity, addLocationRequesterId)
    }
    
    private fun extractArguments() {
        val customAlertTypeSettings = arguments?.getParcelable<CustomAlertTypeSettings>(CUSTOM_ALERT_TYPE_ARGUMENT_KEY)
        
        // Without settings the fragment goes back at once and leaves the view model untouched.
        if (customAlertTypeSettings == null) {
            handleBackPress()
            return
        }
        
        viewModel.customAlertType.value = customAlertTypeSettings
        viewModel.customAlertId = customAlertTypeSettings.id
    }
    
    private fun createToggleableLocationChangedListener() =
        object : ToggleableLocationListAdapter.IOnToggleableLocationChangedListener {
            // Turning any location off returns true, and so does turning on a non-device location.
            // For the device location, the result of handleDeviceLocationTurningOn is returned.
            override fun onToggleableLocationChanged(location: Location, isChecked: Boolean): Boolean {
                if (!isChecked)
                    return true // User is turning off a location
                
                return if (!location.locationType.isDeviceLocation) {
                    // Not the device location, no need to request permission
                    true
                } else {
                    LocationAlertUtils.handleDeviceLocationTurningOn(this@PredefinedCustomAlertsManagementFragment)
                }
            }
        }
    
    private fun observeShouldShowLocationPermissionScreenWhenAlertEnabled() {
        // Unchecking the push switch fires its change listener. That listener calls
        // updatePushEnabled(false) and recomputes visibility before the background-location modal
        // opens.
        viewModel.shouldShowLocationPermissionScreenWhenAlertEnabled.observe(viewLifecycleOwner) { shouldShow ->
            if (shouldShow) {
                viewBinding.predefinedCustomAlertsManagementFragmentAllowPushSwitch.isChecked = false
                viewModel.showBackgroundLocationModal(this)
            }
        }
    }
    
    private fun observeCustomAlertType() {
        viewModel.customAlertType.observe(viewLifecycleOwner) { customAlertTypeSettings ->
            customAlertTypeSettings ?: return@observe
            setToolbarTitle(customAlertTypeSettings)
            setDescriptions(customAlertTypeSettings)
        }
    }
    
    private fun setToolbarTitle(customAlertTypeSettings: CustomAlertTypeSettings) {
        viewBinding.predefinedCustomAlertsManagementFragmentToolbar.setTitle(
            customAlertTypeSettings.name,
            Gravity.CENTER
        )
    }
    
    private fun setDescriptions(customAlertTypeSettings: CustomAlertTypeSettings) {
        // alertAt is an index into the picker's labels, so alertAt 3 shows the fourth label.
        // getOrNull turns an out-of-range index into an empty text, and the bidi wrap keeps
        // mixed-direction text in order.
        viewBinding.predefinedCustomAlertsManagementFragmentNotifyDescription.text = bidiFormatter.unicodeWrap(
            hourPicker.displayedValues.getOrNull(customAlertTypeSettings.alertAt) ?: ""
        )
    }
    
    private fun setToolbar() {
        viewBinding.predefinedCustomAlertsManagementFragmentToolbar.apply {
            setCancelButton(
                getString(R.string.all_cancel),
                getColor(R.color.colorTextAccent)
            ) {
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
    
    private fun launchUpdateAlertsAndSettings() {
        lifecycleScope.launchAndForget {
            try {
                // The locations are read from the list as checked when Done is pressed. They are
                // sent to the view model before the fragment goes back.
                val locations = viewBinding.predefinedCustomAlertsManagementFragmentLocationList.getCheckedLocations()
                viewModel.updateAlertsAndSettings(locations)
                handleBackPress()
            } catch (exception: Throwable) {
                LoggerFactory.get.error(
                    "PredefinedCustomAlertsManagementFragment",
                    "Failed to update alerts and settings - $exception"
                )
            }
        }
    }
    
    private fun setAllowsNotificationsSwitch() {
        viewBinding.predefinedCustomAlertsManagementFragmentAllowPushSwitch.apply {
            text = getString(R.string.alertcenter_receivepushnotifications)
            isChecked = viewModel.customAlertType.value?.isPushEnabled ?: false
            // The properties stay visible while either switch is on. With push turned off and
            // alert center on, the check is true || false, so they remain shown.
            setOnCheckedChangeListener { _, isChecked ->
                changePropertiesVisibility(
                    viewBinding.predefinedCustomAlertsManagementFragmentShowInAlertCenterSwitch.isChecked || isChecked
                )
                viewModel.updatePushEnabled(isChecked)
            }
        }
        
        viewBinding.predefinedCustomAlertsManagementFragmentShowInAlertCenterSwitch.apply {
            text = getString(R.string.alertcenter_showinalertscenter)
            isChecked = viewModel.customAlertType.value?.isAlertCenterEnabled ?: false
            // Mirrors the push switch: it combines with the push switch state and stores its own
            // value in the view model.
            setOnCheckedChangeListener { _, isChecked ->
                changePropertiesVisibility(
                    viewBinding.predefinedCustomAlertsManagementFragmentAllowPushSwitch.isChecked || isChecked
                )
                viewModel.updateAlertCenterEnabled(isChecked)
            }
        }
    }
    
    private fun setNotifyView() {
        viewBinding.predefinedCustomAlertsManagementFragmentNotifyView.setOnClickListener {
            // The picker is set to the stored alertAt before the dialog opens, so it starts at the
            // current hour and not at the last value scrolled to.
            viewModel.customAlertType.value?.apply {
                hourPicker.value = alertAt
            }
            // The dialog is skipped if it could not be built because no context was available.
            notifyDialog?.show()
        }
    }
    
    private fun changePropertiesVisibility(shouldShow: Boolean) {
        with(viewBinding) {
            predefinedCustomAlertsManagementFragmentShowInAlertCenterSwitchDivider.showOrHideByCondition(shouldShow)
            predefinedCustomAlertsManagementFragmentNotifyView.showOrHideByCondition(shouldShow)
            predefinedCustomAlertsManagementFragmentLocationsTitle.showOrHideByCondition(shouldShow)
            predefinedCustomAlertsManagementFragmentLocationList.showOrHideByCondition(shouldShow)
        }
    }
    
    private fun createNotifyDialog() = context?.let {
        // When the dialog invokes this callback, the picker's current value is written to the view
        // model as the new alertAt.
        LocationAlertUtils.createNotifyDialog(it, hourPicker) {
            viewModel.updateAlertAt(hourPicker.value)
        }
    }
    
    private fun createAlertExampleMessagesSnapListener() = object : SnapRecyclerView.ISnapListener {
        override fun onItemSnapped(position: Int) {
            setAlertMessageExamplesTitleByPosition(position)
        }
    }
    
    private fun setAlertMessageExamplesTitleByPosition(position: Int) {
        // The adapter's item at the given position supplies the string resource for the title
        // shown above the examples.
        val alertExampleTypeEnum = alertExampleMessagesAdapter.getAlertExampleMessageAt(position)
        val alertExampleTitle = getString(alertExampleTypeEnum.exampleMessageTitleResource)
        
        viewBinding.predefinedCustomAlertsManagementFragmentAlertsMessageExamplesLayout
            .alertsMessageExamplesLayoutMessageExamplesTitle.text = alertExampleTitle
    }
    
    private fun createAddLocationAdapter() = AddLocationActionStaticAdapter(
        object : AddLocationActionStaticAdapter.IAddLocationActionListener {
            override fun onAddLocationActionClick() {
                // Opens the search for a General location, tagged with addLocationRequesterId so
                // retrieveAddedLocation can pick up the result for this screen.
                SearchFragment.searchForLocation(
                    LocationType.General,
                    this@PredefinedCustomAlertsManagementFragment,
                    addLocationRequesterId,
                    true
                )
            }
        }
    )
}
