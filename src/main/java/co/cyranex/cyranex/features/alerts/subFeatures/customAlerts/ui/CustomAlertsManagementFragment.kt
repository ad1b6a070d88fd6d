/*
 * Abstract screen for editing the settings of one custom alert type, where subclasses supply the
 * concrete views, the view model and the type id. The companion's open packs the settings, the
 * alerts and a just-created flag into navigation arguments, and onCreate reads them into the
 * shared view model before any view is built. onViewCreated then wires each row to a picker, sheet
 * or dialog whose callback writes back through the view model. Observers redraw the toolbar title,
 * the descriptions and the locations text from the view model's live data, and every onResume asks
 * it to settle the locations and regenerate their description.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui

import android.os.Bundle
import android.text.BidiFormatter
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.alerts.subFeatures.common.LocationAlertUtils
import co.cyranex.cyranex.features.pickLocations.ui.PickLocationsFragment
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.actionInvoker.ShowModalFromRemoteActionMatcher
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertObservationWindow
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertTypeSettings
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.views.EditNameSheet
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putValue
import com.google.android.material.switchmaterial.SwitchMaterial

abstract class CustomAlertsManagementFragment: CyraNexFragment() {
    abstract val customAlertsManagementViewModel: CustomAlertsManagementViewModel
    abstract val titleToolbarView: TitleToolbarView
    abstract val nameTitle: TextView
    abstract val nameView: View
    abstract val nameDescription: TextView
    abstract val notifyTitle: TextView
    abstract val allowPushSwitch: SwitchMaterial
    abstract val notifyView: View
    abstract val notifyDescription: TextView
    abstract val propertiesGroup: View
    abstract val showInAlertCenterSwitch: SwitchMaterial
    abstract val locationsTitle: TextView
    abstract val locationsView: View
    abstract val locationsLoader: View
    abstract val locationsDescription: TextView
    abstract val happensTitle: TextView
    abstract val happensView: View
    abstract val happensDescription: TextView
    abstract val deleteAlert: View
    /**
     * Pushed into the view model in onCreate before the arguments are extracted, so the view model
     * has the id before it receives the settings.
     */
    abstract val specificCustomAlertTypeId: String

    private val bidiFormatter = BidiFormatter.getInstance()

    /**
     * Built from requireContext, so it can only be touched once the fragment is attached; it is
     * shared by the notify dialog and by setDescriptions, which indexes its displayed labels by
     * alertAt.
     */
    private val hourPicker: NumberPicker by lazy { LocationAlertUtils.createHourPicker(requireContext()) }
    /**
     * Lazy caches whatever the first access yields, including a null from createNotifyDialog when
     * no context is present, which is why callers use a safe call.
     */
    private val notifyDialog by lazy { createNotifyDialog() }
    private val editAlertNameBottomSheetListener by lazy{ createEditAlertNameBottomSheetListener() }
    /**
     * Built on the first click from the observation window held in the view model; it is null when
     * no window is loaded, and then the click does nothing.
     */
    private val happensBottomSheet by lazy { createHappensBottomSheet() }

    companion object {
        /**
         * The order of this list is the order in which the happens sheet receives its options.
         */
        private val supportedCustomAlertObservationWindows = listOf(
            CustomAlertObservationWindow.duringTheDay,
            CustomAlertObservationWindow.duringTheNight,
            CustomAlertObservationWindow.atAllTime
        )

        fun open(
            customAlertTypeSettings: CustomAlertTypeSettings,
            alerts: List<CCAlert>?,
            hostFragment: Fragment,
            navigationTargetId: Int,
            wasAlertTypeJustCreated: Boolean,
            navOptions: NavOptions? = null,
            bundle: Bundle = Bundle.EMPTY
        ) {
            // These keys must match the strings read in extractArguments; the caller's bundle is
            // merged afterwards, so an entry of its own under the same key overwrites the value
            // set here.
            bundleOf(
                Pair("customAlertTypeSettings", customAlertTypeSettings),
                Pair("customAlerts", alerts),
                Pair("wasAlertTypeJustCreated", wasAlertTypeJustCreated)
            ).apply {
                putAll(bundle)
            }.let { hostFragment.findNavController().navigate(navigationTargetId, it, navOptions) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customAlertsManagementViewModel.specificCustomAlertTypeId = specificCustomAlertTypeId
        extractArguments()
        // Registered against the fragment's lifecycle rather than the view's, so it survives view
        // recreation, and a result from the pick-locations screen is handled once this fragment is
        // started again.
        setPickLocationsFragmentResultListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar()
        setAllowsNotificationsSwitch()
        setNotifyView()
        setAlertNameView()
        setHappensView()
        setAlertLocationsView()
        setDeleteAlert()
        observeCustomAlertType()
        observeAlertLocationsDescription()
        observeShouldShowLocationPermissionScreenWhenAlertEnabled()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the pick-locations screen, so the
        // locations text is regenerated after each edit.
        customAlertsManagementViewModel.launchSetAlertLocationsIfNeededAndGenerateDescription()
    }


    private fun observeCustomAlertType() {
        customAlertsManagementViewModel.customAlertType.observe(viewLifecycleOwner) { customAlertTypeSettings ->
            if (customAlertTypeSettings == null) return@observe
            setToolbarTitle(customAlertTypeSettings)
            setDescriptions(customAlertTypeSettings)
        }
    }

    private fun observeAlertLocationsDescription() {
        customAlertsManagementViewModel.alertLocationsDescription.observe(viewLifecycleOwner) { statefulData ->
            when(statefulData) {
                is StatefulData.Success<String> -> {
                    locationsDescription.text = statefulData.data
                    locationsLoader.hide()
                }
                else -> {
                    locationsDescription.text = ""
                    locationsLoader.show()
                }
            }
        }
    }

    private fun observeShouldShowLocationPermissionScreenWhenAlertEnabled() {
        customAlertsManagementViewModel.shouldShowLocationPermissionScreenWhenAlertEnabled.observe(viewLifecycleOwner) {
            if (it == true) {
                // If the switch was on, unchecking it fires its own listener, which calls
                // updatePushEnabled(false) before the background-location modal is shown.
                allowPushSwitch.isChecked = false
                ShowModalFromRemoteActionMatcher.showBackgroundLocationModalFromRemote(this)
            }
        }
    }

    private fun setToolbarTitle(customAlertTypeSettings: CustomAlertTypeSettings) {
        titleToolbarView.setTitle(customAlertTypeSettings.name, 17)
    }

    private fun setDescriptions(customAlertTypeSettings: CustomAlertTypeSettings) {
        nameDescription.text = customAlertTypeSettings.name
        happensDescription.text = getString(customAlertTypeSettings.observationWindow.hintDescriptionResource)
        // alertAt is used as an index into the picker's labels: 3 shows the fourth label, and an
        // out-of-range index shows an empty string instead of throwing; the bidi wrap keeps
        // mixed-direction text ordered.
        notifyDescription.text = bidiFormatter.unicodeWrap(hourPicker.displayedValues.getOrNull(customAlertTypeSettings.alertAt) ?: "")
    }

    /**
     * Edit name
     */
    private fun setAlertNameView() {
        // The sheet opens only when a name is already loaded, and saving in it goes through
        // updateAlertName.
        nameView.setOnClickListener { customAlertsManagementViewModel.customAlertType.value?.name?.let { name ->
            EditNameSheet.create(
                name,
                editAlertNameBottomSheetListener
            ).show(childFragmentManager) }
        }
        nameTitle.text = getString(R.string.all_name)
    }

    /**
     * Edit locations
     */
    private fun setPickLocationsFragmentResultListener() {
        // The key string is the contract with the screen that sets this result, and
        // PickLocationsFragment decodes the checked locations from its bundle.
        setFragmentResultListener("pickLocationsFragmentResultKey") { _, bundle: Bundle ->
            customAlertsManagementViewModel.setAlertLocations(PickLocationsFragment.getUpdatedCheckedLocationsFromBundle(bundle))
        }
    }

    private fun setAlertLocationsView() {
        locationsView.setOnClickListener { customAlertsManagementViewModel.openPickLocationsScreen(this) }
        locationsTitle.text = getString(R.string.all_locations)
    }

    /**
     * Edit what happens
     */
    private fun setHappensView() {
        happensView.setOnClickListener { happensBottomSheet?.show(childFragmentManager) }
        happensTitle.text = getString(R.string.alertscenter_happens)
    }

    /**
     * Edit notify at
     */
    private fun setNotifyView() {
        notifyView.setOnClickListener {
            // The picker is preset to the stored hour index before showing, so the dialog opens at
            // the saved value rather than wherever it was last scrolled.
            customAlertsManagementViewModel.customAlertType.value?.alertAt?.let { hourIndex -> hourPicker.value = hourIndex }
            notifyDialog?.show()
        }
        notifyTitle.text = getString(R.string.customalertsettings_notifyat)
    }

    /**
     * Show / hide
     */
    private fun setAllowsNotificationsSwitch() {
        allowPushSwitch.apply {
            text = getString(R.string.alertcenter_receivepushnotifications)
            setOnCheckedChangeListener { _, isChecked ->
                changePropertiesVisibility(showInAlertCenterSwitch.isChecked || isChecked)
                customAlertsManagementViewModel.updatePushEnabled(isChecked)
            }
            // The listener is attached first, so a stored true flips the switch and fires it,
            // calling updatePushEnabled with the same stored value; a stored false on an unchecked
            // switch fires nothing.
            isChecked = customAlertsManagementViewModel.customAlertType.value?.isPushEnabled ?: false
        }
        // Recomputed explicitly because the listener does not fire when the stored value equals
        // the switch's current state.
        changePropertiesVisibility(showInAlertCenterSwitch.isChecked || allowPushSwitch.isChecked)

        showInAlertCenterSwitch.apply {
            text = getString(R.string.alertcenter_showinalertscenter)
            setOnCheckedChangeListener { _, isChecked ->
                changePropertiesVisibility(allowPushSwitch.isChecked || isChecked)
                customAlertsManagementViewModel.updateAlertCenterEnabled(isChecked)
            }
            isChecked = customAlertsManagementViewModel.customAlertType.value?.isAlertCenterEnabled ?: false
        }
        // Repeated once the second switch has its stored value, since the earlier call ran before
        // that switch was set.
        changePropertiesVisibility(allowPushSwitch.isChecked || showInAlertCenterSwitch.isChecked)
    }

    private fun changePropertiesVisibility(shouldShow: Boolean) {
        propertiesGroup.showOrHideByCondition(shouldShow)
    }


    private fun setToolbar() {
        titleToolbarView.setCancelButton(
            getString(R.string.all_cancel),
            titleToolbarView.getColor(R.color.colorTextAccent)
        ) { handleBackPress() }
        titleToolbarView.setActionButton(
            getString(R.string.all_done),
            titleToolbarView.getColor(R.color.colorTextAccent)
        ) {
            // The save is only launched here and is not awaited before navigating back.
            launchUpdateAlertsAndSettings()
            handleBackPress()
        }
    }

    private fun setDeleteAlert() {
        deleteAlert.setOnClickListener {
            // The delete is requested and the screen closes at once, without asking for
            // confirmation.
            customAlertsManagementViewModel.deleteCustomAlertTypeFromSettings()
            handleBackPress()
        }
    }

    private fun launchUpdateAlertsAndSettings() {
        customAlertsManagementViewModel.launchUpdateAlertsAndSettings()
    }

    private fun extractArguments() {
        // Missing arguments, settings or flag make the screen go back and stop, leaving the later
        // view-model fields unset.
        val args = arguments ?: let {
            handleBackPress()
            return
        }

        val customAlertTypeSettings = args.getParcelable<CustomAlertTypeSettings>("customAlertTypeSettings") ?: let {
            handleBackPress()
            return
        }
        customAlertsManagementViewModel.customAlertType.putValue(customAlertTypeSettings)

        // containsKey is checked because getBoolean returns false for a missing key, which would
        // look the same as an explicit false.
        if (args.containsKey("wasAlertTypeJustCreated")) {
            val wasAlertTypeJustCreated = args.getBoolean("wasAlertTypeJustCreated")
            customAlertsManagementViewModel.shouldEnforceDefaultAlertLocations = wasAlertTypeJustCreated
        } else {
            handleBackPress()
            return
        }
        // This may be null, since open accepts a null alert list.
        customAlertsManagementViewModel.initialAlerts = args.getParcelableArrayList("customAlerts")
    }

    private fun createNotifyDialog() = context?.let { context ->
        LocationAlertUtils.createNotifyDialog(context, hourPicker) {
            // The picker's value is read when the dialog confirms; it is the same hour index that
            // setDescriptions uses to pick a label.
            customAlertsManagementViewModel.updateAlertAt(hourPicker.value)
        }
    }

    private fun createEditAlertNameBottomSheetListener() = object: EditNameSheet.IEditNameBottomSheetListener {
        override fun onSave(newName: String) {
            customAlertsManagementViewModel.updateAlertName(newName)
        }
        // Cancelling leaves the name as it was.
        override fun onCancel() {}
    }

    private fun createHappensBottomSheet() = customAlertsManagementViewModel.customAlertType.value?.observationWindow?.let { currentCustomAlertObservationWindow ->
        CustomAlertObservationWindowBottomSheet.create(
            currentCustomAlertObservationWindow,
            object : CustomAlertObservationWindowBottomSheet.ICustomAlertObservationWindowBottomSheetListener {
                override fun onCustomAlertObservationWindowClicked(
                    customAlertObservationWindow: CustomAlertObservationWindow
                ) {
                    customAlertsManagementViewModel.updateObservationWindow(customAlertObservationWindow)
                }
            }
        ).apply { setCustomAlertObservationWindows(CustomAlertsManagementFragment.supportedCustomAlertObservationWindows) }
    }
}
