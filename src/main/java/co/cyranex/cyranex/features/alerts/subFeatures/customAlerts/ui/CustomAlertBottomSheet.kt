/*
 * Shows a bottom sheet for one custom weather alert: a title and icon taken from the weather data
 * type, the alert text, and a scrollable hourly graph. The companion's openSheet packs every input
 * into the arguments bundle. onCreate reads the options flags and passes the bundle to
 * CustomAlertViewModel, dismissing the sheet when that extraction fails. onViewCreated binds the
 * static views and subscribes to the view model's LiveData. Scrolling the graph writes the
 * selected hour back to the view model, and the selected-date observer feeds that hour into the
 * graph again. A second view model, AlertsSettingsViewModel, backs an options menu for push state,
 * hiding the alert and editing it.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import co.cyranex.cyranex.databinding.SheetFragmentCustomAlertBinding
import co.cyranex.cyranex.features.alerts.subFeatures.common.AlertsSettingsViewModel
import co.cyranex.cyranex.features.alerts.subFeatures.common.alertsSettingsOptions.AlertsSettingsOptionsBottomSheet
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.di.ICustomAlertInjectable
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.personalFeed.domain.PersonalFeedItemType
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.utils.extensions.getIconResourceId
import co.cyranex.cyranex.views.hourlyGraphView.HourlyGraphUIModel
import co.cyranex.cyranex.views.hourlyGraphView.HourlyGraphView
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.WebMarkup
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.info
import co.cyranex.statefulLiveData.core.StatefulData
import org.rewedigital.katana.androidx.viewmodel.viewModel
import java.util.Date

class CustomAlertBottomSheet : CyranexBottomSheetFragment(), ICustomAlertInjectable {
    // region Properties
    private lateinit var viewBinding: SheetFragmentCustomAlertBinding
    private val viewModel: CustomAlertViewModel by viewModel()
    private var showOptions = false
    /**
     * Null when the alert has no custom id. It is passed unchanged to every
     * AlertsSettingsViewModel call.
     */
    private var customId: String? = null
    private val hourlyGraphView: HourlyGraphView get() = viewBinding.customAlertFragmentHourlyGraphView
    override val tagName = "CustomAlertBottomSheet"
    private val alertsSettingsViewModel: AlertsSettingsViewModel by viewModel()
    /**
     * Created on the first options click and reused afterwards. Its listener reads customId when a
     * callback fires, not when the menu is built.
     */
    private val optionMenu by lazy { createOptionMenu() }

    companion object {
        const val ALERT_CENTER_ALERT_TYPE_ANALYTICS_NAME = "Custom"

        fun openSheet(
            location: Location,
            weatherDataType: WeatherDataType,
            startDate: Date,
            alertText: WebMarkup,
            daysAhead: Int,
            customId: String?,
            fragmentManager: FragmentManager,
            fixHeightInPixels: Int? = null,
            showOptions: Boolean
        ) {
            // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold, so
            // Location, WeatherDataType and WebMarkup must be bundle-compatible. The start date is
            // stored as epoch milliseconds through Date.time.
            val args = bundleOf(
                "location" to location,
                "time" to startDate.time,
                "weatherDataType" to weatherDataType,
                "alertText" to alertText,
                "daysAhead" to daysAhead,
                "showOptions" to showOptions,
                "customId" to customId
            )
            // showOptions and customId are also kept in the arguments bundle, so they come back
            // when the system recreates this fragment from its arguments.
            CustomAlertBottomSheet()
                .apply { arguments = args; this.showOptions = showOptions; this.customId = customId }
                .show(fragmentManager, fixHeightInPixels)
        }
    }
    // endregion

    // region Override Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean already returns false for a missing key. The elvis operator covers the case
        // where the arguments themselves are null.
        showOptions = arguments?.getBoolean("showOptions") ?: false
        customId = arguments?.getString("customId")
        // Runs after super.onCreate, so dismiss can already be called here. The view model's
        // extractArguments decides which values are mandatory.
        extractArgumentsOrDismiss()
    }

    /**
     * viewBinding is assigned only here. Reading hourlyGraphView before this point throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        SheetFragmentCustomAlertBinding
            .inflate(inflater, container, false)
            .run { viewBinding = this; root }

    /**
     * The graph callbacks are wired before the observers attach. LiveData can deliver a stored
     * value as soon as observation starts, and that value then reaches a graph that already
     * reports scroll and loading changes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitles()
        setCloseButton()
        setHourlyGraphView()
        setWeatherDataTypeIcon()
        setAlertText()
        observeSelectedDate()
        observeHourlyGraphData()
        observePremiumState()
        setupOptionsButton()
    }

    override fun onResume() {
        super.onResume()
        tryReportAlertCenterModal()
    }

    override fun dismiss() {
        super.dismiss()
        // tryReportAlertCenterModal reads daysAhead, so clearing it stops any further analytics
        // report from this sheet.
        viewModel.selectedLocation = null
        viewModel.daysAhead = null
    }
    // endregion

    // region Private Methods
    private fun setupOptionsButton() {
        viewBinding.customAlertFragmentOptionsButton.apply {
            showOrHideByCondition(showOptions)
            setOnClickListener {
                // Each click fetches the current settings exactly once through observeOnce. The
                // menu then opens with the latest push flag instead of a cached one.
                alertsSettingsViewModel
                    .getAlertsSettingsForType(
                        personalFeedItemType = PersonalFeedItemType.CustomAlert,
                        customId = customId
                    )
                    .observeOnce(viewLifecycleOwner) {
                        optionMenu.setIsPushEnabled(it)
                        // fragmentManager is null once the fragment is detached, and then the menu
                        // is silently not shown.
                        fragmentManager?.let { optionMenu.show(it) }
                    }
            }
        }
    }

    // Reports the alert center modal view only when the modal was opened with a days-ahead value
    private fun tryReportAlertCenterModal() {
        // onResume runs every time the sheet returns to the foreground, so the report repeats on
        // each resume while daysAhead is set.
        viewModel.daysAhead?.let {
            with(Tracked) {
                Tracked.AlertCenter.Screens.AlertModal()
                    .alertType(ALERT_CENTER_ALERT_TYPE_ANALYTICS_NAME)
                    .daysAhead(it)
                    .track()
            }
        }
    }

    private fun setAlertText() {
        viewModel.alertText?.let {
            // Both the markup and its styled text must be non-null; otherwise the text from the
            // layout stays in place.
            it.displayableStyledText?.let { alertText -> viewBinding.customAlertFragmentAlert.text = alertText }
        }
    }

    private fun setWeatherDataTypeIcon() {
        // When no icon resource maps to the type, the image view keeps its layout default.
        viewModel.selectedWeatherDataType?.getIconResourceId()?.let {
            viewBinding.customAlertFragmentWeatherDataTypeIcon.setImageResource(it)
        }
    }

    private fun extractArgumentsOrDismiss() {
        val wereArgumentsExtracted = viewModel.extractArguments(arguments)
        if (!wereArgumentsExtracted) {
            LoggerFactory.get.info("CustomAlertBottomSheet", "Missing mandatory arguments for modal, dismissing...")
            // Dismissing from onCreate also runs the overridden dismiss, which clears the view
            // model's location and daysAhead.
            dismiss()
        }
    }

    private fun observePremiumState() {
        viewModel.arePremiumFeaturesEnabled.observe(viewLifecycleOwner, Observer {
            // Only a Success whose data is exactly true counts as premium. Loading, Error or false
            // all render the non-premium header and footer.
            hourlyGraphView.setHeaderAndFooterByPremiumState((it as? StatefulData.Success)?.data == true)
        })
    }

    private fun observeHourlyGraphData() {
        viewModel.hourlyGraphUIModel.observe(viewLifecycleOwner, Observer {
            when (it) {
                is StatefulData.Success -> {
                    // The current selected hour is passed along so the graph can position on it;
                    // the value can be null before any hour is chosen.
                    hourlyGraphView.setData(it.data, viewModel.selectedHourDate.value)
                }
                is StatefulData.Loading -> {
                    // Loading may carry earlier data. When that data is not an HourlyGraphUIModel,
                    // the cast yields null.
                    hourlyGraphView.setLoading(it.loadingData as? HourlyGraphUIModel, viewModel.selectedHourDate.value)
                }
                is StatefulData.Error -> {
                    hourlyGraphView.setError(it.throwable)
                }
            }
        })
    }

    private fun observeSelectedDate() {
        // This closes the loop with onHourlyGraphScrolledAction. As the method name says, the
        // graph only moves when its scroll state is idle.
        viewModel.selectedHourDate.observe(viewLifecycleOwner, Observer { date ->
            hourlyGraphView.scrollToNewPositionBySelectedDateIfIdleScrollState(date = date)
        })
    }

    private fun setTitles() {
        viewModel.selectedWeatherDataType?.displayNameResource?.let {
            viewBinding.customAlertFragmentTitle.text = getString(it)
        }
    }

    private fun setCloseButton() {
        viewBinding.customAlertFragmentCloseButton.setOnClickListener {
            dismiss()
        }
    }

    private fun setHourlyGraphView() {
        hourlyGraphView.onScrolledAction = { onHourlyGraphScrolledAction(it) }
        hourlyGraphView.onLoadingStateChangedAction = { onHourlyGraphLoadingStateChangeAction(it) }
        hourlyGraphView.setPremiumHeaderClickAction { onPremiumClickAction() }
        hourlyGraphView.setPremiumFooterClickAction { onPremiumClickAction() }
    }

    private fun onHourlyGraphScrolledAction(date: Date?) {
        // Null dates are ignored, so the last selected hour stays in the view model.
        date?.let(viewModel::setSelectedHourDate)
    }

    private fun onHourlyGraphLoadingStateChangeAction(data: Boolean) {
        // Invisible rather than gone, so the progress indicator keeps its layout space while
        // hidden.
        viewBinding.customAlertFragmentProgress.showOrInvisibleByCondition(data)
    }

    private fun onPremiumClickAction() {
        // The sheet itself is passed as the host for the premium flow.
        viewModel.invokePremiumTriggerAction(this)
    }

    private fun createOptionMenu() = AlertsSettingsOptionsBottomSheet.create(
        sheetListener = object : AlertsSettingsOptionsBottomSheet.IAlertsSettingsOptionsBottomSheetListener {
            override fun onPushShowClick(shouldShow: Boolean) {
                // The view model flips the stored push state for this custom alert, identified by
                // customId.
                alertsSettingsViewModel.togglePushStateForAlert(
                    personalFeedItemType = PersonalFeedItemType.CustomAlert,
                    customId = customId
                )
            }

            override fun onHideInAlertCenterClicked() {
                alertsSettingsViewModel.hideInAlertCenterForAlert(
                    personalFeedItemType = PersonalFeedItemType.CustomAlert,
                    customId = customId
                )
            }

            override fun onEditAlertClicked() {
                // With no parent fragment the settings screen is not opened, but the sheet is
                // still dismissed below.
                parentFragment?.let {
                    alertsSettingsViewModel.openAlertSettings(
                        personalFeedItemType = PersonalFeedItemType.CustomAlert,
                        hostFragment = it,
                        customId = customId
                    )
                }
                dismiss()
            }

            override fun onReportIssueClicked() {}
        }
    )
    // endregion
}
