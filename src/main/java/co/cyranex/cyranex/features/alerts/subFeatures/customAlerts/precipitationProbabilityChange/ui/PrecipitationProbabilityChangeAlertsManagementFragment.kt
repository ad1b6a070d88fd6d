/*
 * Manages a precipitation-probability custom alert by handing its own views to the shared
 * CustomAlertsManagementFragment through overridden getters. onCreateView inflates the screen
 * layout and binds the top-section layout to the same root. onViewCreated then fills a
 * NumberPicker from this screen's view model, setting its start position from the stored
 * condition, and sets the tagline from the matching remote-config template. Each picker change
 * builds a MoreThan condition and passes it to the shared view model. Companion functions navigate
 * here either for an existing alert type or for a new one built from the template with default
 * values.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.precipitationProbabilityChange.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentUmbrellaAlertAlertsManagementBinding
import co.cyranex.cyranex.databinding.LayoutCustomAlertsManagementTopSectionBinding
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.precipitationProbabilityChange.di.IPrecipitationProbabilityChangeAlertsManagementInjectable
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
import co.cyranex.core.common.WeatherDataType
import com.google.android.material.switchmaterial.SwitchMaterial
import org.rewedigital.katana.androidx.viewmodel.viewModel

class PrecipitationProbabilityChangeAlertsManagementFragment :
    CustomAlertsManagementFragment(), IPrecipitationProbabilityChangeAlertsManagementInjectable {

    override val specificCustomAlertTypeId: String = "PrecipitationProbabilityChange"
    override val customAlertsManagementViewModel: CustomAlertsManagementViewModel by viewModel()

    /**
     * Both bindings are assigned in onCreateView, and every view getter below reads them, so
     * calling any of those getters earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FragmentUmbrellaAlertAlertsManagementBinding
    private lateinit var mergeViewBinding: LayoutCustomAlertsManagementTopSectionBinding
    /**
     * Getters, not stored values, so each access returns the view from the binding that is current
     * at that moment.
     */
    override val titleToolbarView: TitleToolbarView get() = mergeViewBinding.customAlertsManagementTopSectionLayoutToolbar
    override val allowPushSwitch: SwitchMaterial get() = mergeViewBinding.customAlertsManagementTopSectionLayoutAllowPushSwitch
    override val showInAlertCenterSwitch: SwitchMaterial get() = mergeViewBinding.customAlertsManagementTopSectionLayoutShowInAlertCenterSwitch
    override val propertiesGroup: View get() = viewBinding.umbrellaAlertAlertsManagementFragmentPropertiesGroup

    override val nameView: View get() = mergeViewBinding.customAlertsManagementTopSectionLayoutNameView
    override val nameTitle: TextView get() = mergeViewBinding.customAlertsManagementTopSectionLayoutName
    override val nameDescription: TextView get() = mergeViewBinding.customAlertsManagementTopSectionLayoutNameDescription

    override val notifyView: View get() = mergeViewBinding.customAlertsManagementTopSectionLayoutNotifyView
    override val notifyTitle: TextView get() = mergeViewBinding.customAlertsManagementTopSectionLayoutNotify
    override val notifyDescription: TextView get() = mergeViewBinding.customAlertsManagementTopSectionLayoutNotifyDescription

    override val happensView: View get() = mergeViewBinding.customAlertsManagementTopSectionLayoutHappensView
    override val happensTitle: TextView get() = mergeViewBinding.customAlertsManagementTopSectionLayoutHappens
    override val happensDescription: TextView get() = mergeViewBinding.customAlertsManagementTopSectionLayoutHappensDescription

    override val locationsView: View get() = mergeViewBinding.customAlertsManagementTopSectionLayoutLocationsView
    override val locationsTitle: TextView get() = mergeViewBinding.customAlertsManagementTopSectionLayoutLocations
    override val locationsDescription: TextView get() = mergeViewBinding.customAlertsManagementTopSectionLayoutLocationsDescription
    override val locationsLoader: View get() = mergeViewBinding.customAlertsManagementTopSectionLayoutLocationsLoader

    override val deleteAlert: View get() = viewBinding.umbrellaAlertAlertsManagementFragmentDeleteAlert

    private val viewModel: PrecipitationProbabilityChangeAlertsManagementViewModel by viewModel()

    /**
     * Created when the fragment is constructed, but the lambda reads the view models only when the
     * picker reports a change, never at construction.
     */
    private val valuePickerListener = createValuePickerListener()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentUmbrellaAlertAlertsManagementBinding.inflate(inflater, container, false)
        // The top-section views sit under the same root as the fragment layout, so this second
        // binding looks them up there instead of inflating anything new.
        mergeViewBinding = LayoutCustomAlertsManagementTopSectionBinding.bind(viewBinding.root)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup runs first; setConditionPicker then reads customAlertType.value from the
        // shared view model, and the picker is configured only if that value is present at this
        // point.
        super.onViewCreated(view, savedInstanceState)
        setConditionPicker()
        setLabels()
    }

    private fun setLabels() {
        context?.let {
            // Takes the first template whose weather data type is PrecipitationProbability; if
            // none exists, the tagline is set to an empty string.
            val template = getInitializedCustomAlertTemplates(it)
                .firstOrNull { it.weatherDataType == WeatherDataType.PrecipitationProbability }
            viewBinding.umbrellaAlertAlertsManagementFragmentPickerTagline.text = template?.conditionLabel ?: ""
        }
    }

    private fun setConditionPicker() {
        // Only the first condition whose param matches the PrecipitationProbability API name is
        // used. If the type or that condition is missing, the picker keeps its layout defaults and
        // gets no listener, so changes are never sent.
        customAlertsManagementViewModel.customAlertType.value?.conditions?.firstOrNull {
            it.param == WeatherDataType.PrecipitationProbability.apiName
        }?.let { condition ->
            val picker = viewBinding.umbrellaAlertAlertsManagementFragmentValuePicker
            val probabilityDisplayValues = viewModel.probabilityDisplayValues
            picker.minValue = 0
            // Picker positions map one-to-one onto the display strings. For example, 11 strings
            // give positions 0 to 10, and the picker shows the string at the selected position.
            picker.maxValue = probabilityDisplayValues.size - 1
            picker.displayedValues = probabilityDisplayValues.toTypedArray()
            // Without wrapping, scrolling stops at the first and last entries instead of jumping
            // from one end to the other.
            picker.wrapSelectorWheel = false
            picker.value = getValuePickerInitialIndex(condition)
            picker.setOnValueChangedListener(valuePickerListener)
        }
    }

    private fun getValuePickerInitialIndex(condition: CustomAlertCondition): Int =
        viewModel.getValuePickerInitialIndex(condition)

    /**
     * newVal is a picker position, not a probability; the view model turns it back into the
     * condition value before it goes to updateCondition.
     */
    private fun createValuePickerListener() = NumberPicker.OnValueChangeListener { _, _, newVal ->
        customAlertsManagementViewModel.updateCondition(
            createPrecipitationProbabilityCustomAlertCondition(
                viewModel.getUserConditionValue(
                    newVal
                )
            )
        )
    }

    /**
     * The operator is always MoreThan, whatever operator the condition being edited had before.
     */
    private fun createPrecipitationProbabilityCustomAlertCondition(value: Double): CustomAlertCondition {
        return CustomAlertCondition(
            WeatherDataType.PrecipitationProbability.apiName,
            value,
            DEFAULT_CONDITION_OPERATOR
        )
    }

    companion object {

        /**
         * These defaults apply only when a new alert type is created. A new alert starts with the
         * condition value 60.0 compared using MoreThan, and its hour is passed to the settings as
         * 8.0.
         */
        private const val DEFAULT_VALUE: Double = 60.0
        private const val DEFAULT_ALERT_HOUR = 8
        private val DEFAULT_CONDITION_OPERATOR = CustomAlertConditionOperator.MoreThan

        fun openWithExistingType(
            customAlertTypeSettings: CustomAlertTypeSettings,
            alerts: List<CCAlert>?,
            hostFragment: Fragment
        ) {
            // Existing types open with the flag false and a slide-from-right animation;
            // openToCreateNewType passes true and slides in from the bottom.
            CustomAlertsManagementFragment.open(
                customAlertTypeSettings,
                alerts,
                hostFragment,
                R.id.precipitationProbabilityChangeAlertsManagementFragment,
                false,
                NavigationUtils.slideFromRightNavOptions
            )
        }

        fun openToCreateNewType(hostFragment: Fragment) {

            // If the host has no context or no matching template exists, the function returns
            // without navigating and without any visible feedback.
            hostFragment.context?.let { context ->
                val defaultCustomAlert =
                    createDefaultCustomAlert(context) ?: return
                CustomAlertsManagementFragment.open(
                    defaultCustomAlert,
                    null,
                    hostFragment,
                    R.id.precipitationProbabilityChangeAlertsManagementFragment,
                    true,
                    NavigationUtils.slideFromBottomNavOptions
                )
            }
        }

        // region templates
        // Loaded from remote config on first use and kept for later calls
        private var customAlertTemplates: List<CustomAlertTemplate>? = null
        /**
         * The cache lives in the companion object, so every instance of this fragment shares it.
         */
        fun getInitializedCustomAlertTemplates(context: Context): List<CustomAlertTemplate> {
            // Only a null result is fetched again on a later call. Once a non-null list is stored,
            // later remote-config changes are not picked up by this cache.
            if (customAlertTemplates == null) {
                customAlertTemplates = RemoteConfigManager.config.getCustomAlertTemplates(context)
            }
            // A null fetch result gives callers an empty list, so their firstOrNull lookups return
            // null instead of failing.
            return customAlertTemplates ?: listOf()
        }
        // endregion

        private fun createDefaultCustomAlert(context: Context): CustomAlertTypeSettings? {
            // With no PrecipitationProbability template there is no title or icon to use, so null
            // is returned and the caller skips navigation.
            val template =
                getInitializedCustomAlertTemplates(context).firstOrNull { it.weatherDataType == WeatherDataType.PrecipitationProbability }
                    ?: return null

            // Each new type gets a fresh random UUID, the title and icon from the template, the
            // default observation window and exactly one condition, built from the same parameter
            // and operator that the picker listener uses.
            return CustomAlertTypeSettings(
                RandomUtils.generateRandomUUId(),
                true,
                true,
                template.title,
                DEFAULT_ALERT_HOUR.toDouble(),
                CustomAlertObservationWindow.DEFAULT,
                listOf(
                    CustomAlertCondition(
                        WeatherDataType.PrecipitationProbability.apiName,
                        DEFAULT_VALUE,
                        DEFAULT_CONDITION_OPERATOR
                    )
                ),
                template.icon
            )
        }
    }
}
