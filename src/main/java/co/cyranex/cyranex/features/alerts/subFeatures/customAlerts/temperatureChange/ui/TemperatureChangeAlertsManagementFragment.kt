/*
 * Provides the editing screen for a temperature-threshold custom alert. It inflates its own layout
 * and binds the shared top section onto the same root. It then fills an operator selector and a
 * value picker from the first temperature condition held by the shared
 * CustomAlertsManagementViewModel. Each user change to either control rebuilds one temperature
 * condition from the chosen operator and the picker index converted to metric units, then passes
 * it to updateCondition. The companion object opens the screen for an existing alert or for a new
 * default alert, and caches remote-config templates in a static field that all instances share.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.temperatureChange.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView

import androidx.fragment.app.Fragment

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentTemperatureChangeAlertsManagementBinding
import co.cyranex.cyranex.databinding.LayoutCustomAlertsManagementTopSectionBinding
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.temperatureChange.di.ITemperatureChangeAlertsManagementInjectable
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.domain.CustomAlertTemplate
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui.CustomAlertsManagementFragment
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui.CustomAlertsManagementViewModel
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertCondition
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertConditionOperator
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertObservationWindow
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertTypeSettings
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.RandomUtils
import co.cyranex.cyranex.views.SelectorControl
import co.cyranex.core.common.WeatherDataType

import com.google.android.material.switchmaterial.SwitchMaterial

import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * Supplies the temperature-specific views, controls and defaults to the shared
 * CustomAlertsManagementFragment base.
 */
class TemperatureChangeAlertsManagementFragment : CustomAlertsManagementFragment(),
    ITemperatureChangeAlertsManagementInjectable {
    /**
     * Fixed type id that this subclass reports to the base fragment.
     */
    override val specificCustomAlertTypeId: String = "TemperatureChange"

    /**
     * Screen-specific view model, used only for picker labels, the initial picker index and
     * index-to-metric conversion.
     */
    private val viewModel: TemperatureChangeAlertsManagementViewModel by viewModel()
    /**
     * Shared view model that holds the alert type being edited and receives every condition update
     * from this screen.
     */
    override val customAlertsManagementViewModel: CustomAlertsManagementViewModel by viewModel()
    /**
     * Assigned in onCreateView, so the override getters below throw if read before the view
     * exists.
     */
    private lateinit var viewBinding: FragmentTemperatureChangeAlertsManagementBinding
    private lateinit var mergeViewBinding: LayoutCustomAlertsManagementTopSectionBinding

    /**
     * Each listener is built once per fragment instance and reattached as is; it reads viewBinding
     * only when a callback fires.
     */
    private val conditionOperatorSelectorListener = createConditionOperatorSelectorListener()
    private val valuePickerListener = createValuePickerListener()

    /**
     * Stays null until setConditionPicker finds a temperature condition, and value-picker changes
     * are ignored while it is null.
     */
    private var selectedOperator: CustomAlertConditionOperator? = null

    /**
     * These getters resolve the binding on every read instead of caching views, so they always
     * reflect the current view.
     */
    override val titleToolbarView: TitleToolbarView get() = mergeViewBinding.customAlertsManagementTopSectionLayoutToolbar
    override val allowPushSwitch: SwitchMaterial get() =
        mergeViewBinding.customAlertsManagementTopSectionLayoutAllowPushSwitch

    override val showInAlertCenterSwitch: SwitchMaterial get() =
        mergeViewBinding.customAlertsManagementTopSectionLayoutShowInAlertCenterSwitch

    override val propertiesGroup: View get() =
        viewBinding.temperatureChangeAlertsManagementFragmentPropertiesGroup

    override val nameView: View get() = mergeViewBinding.customAlertsManagementTopSectionLayoutNameView
    override val nameTitle: TextView get() =
        mergeViewBinding.customAlertsManagementTopSectionLayoutName

    override val nameDescription: TextView get() =
        mergeViewBinding.customAlertsManagementTopSectionLayoutNameDescription

    override val notifyView: View get() = mergeViewBinding.customAlertsManagementTopSectionLayoutNotifyView
    override val notifyTitle: TextView get() =
        mergeViewBinding.customAlertsManagementTopSectionLayoutNotify

    override val notifyDescription: TextView get() =
        mergeViewBinding.customAlertsManagementTopSectionLayoutNotifyDescription

    override val happensView: View get() = mergeViewBinding.customAlertsManagementTopSectionLayoutHappensView
    override val happensTitle: TextView get() =
        mergeViewBinding.customAlertsManagementTopSectionLayoutHappens

    override val happensDescription: TextView get() =
        mergeViewBinding.customAlertsManagementTopSectionLayoutHappensDescription

    override val locationsView: View get() =
        mergeViewBinding.customAlertsManagementTopSectionLayoutLocationsView
    override val locationsTitle: TextView get() =
        mergeViewBinding.customAlertsManagementTopSectionLayoutLocations

    override val locationsDescription: TextView get() =
        mergeViewBinding.customAlertsManagementTopSectionLayoutLocationsDescription

    override val locationsLoader: View get() =
        mergeViewBinding.customAlertsManagementTopSectionLayoutLocationsLoader

    override val deleteAlert: View get() =
        viewBinding.temperatureChangeAlertsManagementFragmentDeleteAlert

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentTemperatureChangeAlertsManagementBinding.inflate(
            inflater,
            container,
            false
        )
        // Binds onto the fragment's own root, so the top-section views must be part of this
        // fragment's layout for the bind to find them.
        mergeViewBinding =
            LayoutCustomAlertsManagementTopSectionBinding.bind(viewBinding.root)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The picker reads customAlertType.value once, after super has run; a value that arrives
        // later does not configure the controls.
        super.onViewCreated(view, savedInstanceState)

        setConditionPicker()
        setLabels()
    }

    private fun setLabels() {
        // Does nothing while the fragment has no context. Uses the condition label of the first
        // Temperature template, or an empty string if no such template exists.
        context?.let {
            viewBinding.temperatureChangeAlertsManagementFragmentPickerTagline.text =
                getInitializedCustomAlertTemplates(it)
                    .firstOrNull { it.weatherDataType == WeatherDataType.Temperature }
                    ?.conditionLabel ?: ""
        }
    }

    private fun setConditionPicker() {
        // Only the first condition whose param matches the temperature apiName is used. If there
        // is none, both controls stay unconfigured and selectedOperator stays null.
        customAlertsManagementViewModel.customAlertType.value?.conditions?.firstOrNull { it.param == WeatherDataType.Temperature.apiName }
            ?.let {
                selectedOperator = it.operator
                // Marks the stored operator as selected. A stored operator that is neither
                // MoreThan nor LessThan leaves both options unselected.
                viewBinding.temperatureChangeAlertsManagementFragmentConditionOperatorSelector.options = (
                    listOf(
                        SelectorControl.SelectorControlOption(
                            title = getString(R.string.alerts_risesabove),
                            isSelected = it.operator == CustomAlertConditionOperator.MoreThan,
                            data = CustomAlertConditionOperator.MoreThan
                        ),
                        SelectorControl.SelectorControlOption(
                            title = getString(R.string.alerts_fallsbelow),
                            isSelected = it.operator == CustomAlertConditionOperator.LessThan,
                            data = CustomAlertConditionOperator.LessThan
                        )
                    )
                )
                viewBinding.temperatureChangeAlertsManagementFragmentConditionOperatorSelector.listener = (
                    conditionOperatorSelectorListener
                )

                viewBinding.temperatureChangeAlertsManagementFragmentValuePicker.apply {
                    // Picker indices map one-to-one onto these labels, for example index 0 to the
                    // first label and index size - 1 to the last.
                    val temperatureDisplayValues =
                        viewModel.getTemperatureDisplayValues(context)
                    minValue = 0
                    // The range is sized from the same list that supplies displayedValues, so
                    // every index from 0 to size - 1 has a label.
                    maxValue = temperatureDisplayValues.size - 1
                    displayedValues = temperatureDisplayValues.toTypedArray()
                    // Set after the range because NumberPicker recomputes wrapping when min or max
                    // change. With false, scrolling stops at the ends instead of jumping from last
                    // to first.
                    wrapSelectorWheel = false
                    // Setting value programmatically does not fire OnValueChangeListener, so
                    // loading the screen does not push a condition update.
                    value = getValuePickerInitialIndex(it)
                    setOnValueChangedListener(valuePickerListener)
                }
            }
    }

    /**
     * Maps the stored condition back to a picker index through the screen view model.
     */
    private fun getValuePickerInitialIndex(condition: CustomAlertCondition) =
        viewModel.getValuePickerInitialIndex(condition)

    private fun createConditionOperatorSelectorListener() =
        object : SelectorControl.ISelectorControlListener {
            // Ignores options whose data is not an operator. Otherwise it records the operator and
            // pairs it with the picker's current index. For example, choosing "falls below" while
            // the picker shows index i sends a LessThan condition with the metric value for i.
            override fun onOptionSelected(option: SelectorControl.SelectorControlOption) {
                (option.data as? CustomAlertConditionOperator)?.let {
                    selectedOperator = it
                    customAlertsManagementViewModel.updateCondition(
                        createTemperatureCustomAlertCondition(
                            viewModel.getUserConditionValueInMetricUnits(
                                viewBinding.temperatureChangeAlertsManagementFragmentValuePicker.value
                            ),
                            it
                        )
                    )
                }
            }
        }

    private fun createValuePickerListener() =
        NumberPicker.OnValueChangeListener { _, _, newVal ->
            selectedOperator?.let {
                customAlertsManagementViewModel.updateCondition(
                    createTemperatureCustomAlertCondition(
                        viewModel.getUserConditionValueInMetricUnits(newVal),
                        it
                    )
                )
            }
        }

    /**
     * The value is expected in metric units, because both callers pass it through
     * getUserConditionValueInMetricUnits.
     */
    private fun createTemperatureCustomAlertCondition(
        value: Double,
        operator: CustomAlertConditionOperator
    ) =
        CustomAlertCondition(
            param = WeatherDataType.Temperature.apiName,
            value = value,
            operator = operator
        )

    companion object {
        // Shared by every instance for the life of the process. The first non-null load is kept,
        // and nothing here clears or refreshes it.
        private var customAlertTemplates: List<CustomAlertTemplate>? = null

        // Applied only to newly created alerts. It is stored directly as the condition value, so
        // it is in the same metric units as user-edited values.
        private const val DEFAULT_VALUE = 24.0
        private val DEFAULT_CONDITION_OPERATOR = CustomAlertConditionOperator.MoreThan
        private const val DEFAULT_ALERT_HOUR = 8

        /**
         * Opens the Temperature Change Custom Alerts Management screen for an existing custom alert type.
         * @param customAlertTypeSettings The custom alert to edit.
         * @param alerts All user active alerts belonging to this [customAlertTypeSettings]
         * @param hostFragment The fragment that will navigate to the management fragment and handle results.
         */
        fun openWithExistingType(
            customAlertTypeSettings: CustomAlertTypeSettings,
            alerts: List<CCAlert>?,
            hostFragment: Fragment
        ) {
            // Editing an existing alert slides in from the right and reports that the type was not
            // just created.
            open(
                customAlertTypeSettings = customAlertTypeSettings,
                navigationTargetId = R.id.temperatureChangeAlertsManagementFragment,
                alerts = alerts,
                hostFragment = hostFragment,
                navOptions = NavigationUtils.slideFromRightNavOptions,
                wasAlertTypeJustCreated = false
            )
        }

        /**
         * Opens the Temperature Change Custom Alerts Management screen for a new custom alert to be created.
         * @param hostFragment The fragment that will navigate to the management fragment and handle results.
         */
        fun openToCreateNewType(hostFragment: Fragment) {

            // If the host has no context, or no Temperature template exists, nothing opens and no
            // error is raised.
            hostFragment.context?.let {
                createDefaultCustomAlert(it)?.let {
                    open(
                        customAlertTypeSettings = it,
                        navigationTargetId = R.id.temperatureChangeAlertsManagementFragment,
                        alerts = null,
                        hostFragment = hostFragment,
                        navOptions = NavigationUtils.slideFromBottomNavOptions,
                        wasAlertTypeJustCreated = true
                    )
                }
            }
        }

        // Returns the cached list if present; otherwise it loads from remote config and stores the
        // result. An empty list is also cached, so later calls do not query again.
        fun getInitializedCustomAlertTemplates(context: Context): List<CustomAlertTemplate> =
            customAlertTemplates ?: RemoteConfigManager.config.getCustomAlertTemplates(context)
                .also { customAlertTemplates = it }

        // Builds settings with a random id, push and alert-center both on, the template's title
        // and icon, hour 8.0, the default observation window and one condition "temperature
        // MoreThan 24.0". Returns null if no Temperature template exists.
        private fun createDefaultCustomAlert(context: Context) =
            getInitializedCustomAlertTemplates(context).firstOrNull { it.weatherDataType == WeatherDataType.Temperature }
                ?.let {
                    CustomAlertTypeSettings(
                        id = RandomUtils.generateRandomUUId(),
                        isPushEnabled = true,
                        isAlertCenterEnabled = true,
                        name = it.title,
                        alertAtDouble = DEFAULT_ALERT_HOUR.toDouble(),
                        observationWindow = CustomAlertObservationWindow.DEFAULT,
                        conditions = listOf(
                            CustomAlertCondition(
                                param = WeatherDataType.Temperature.apiName,
                                value = DEFAULT_VALUE,
                                operator = DEFAULT_CONDITION_OPERATOR
                            )
                        ),
                        icon = it.icon
                    )
                }
    }
}
