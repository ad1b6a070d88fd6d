package co.cyranex.cyranex.features.severeWeatherAlerts.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import co.cyranex.cyranex.databinding.SheetSevereWeatherAlertsBinding
import co.cyranex.cyranex.features.alerts.subFeatures.common.AlertsSettingsViewModel
import co.cyranex.cyranex.features.alerts.subFeatures.common.alertsSettingsOptions.AlertsSettingsOptionsBottomSheet
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.personalFeed.domain.PersonalFeedItemType
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import org.rewedigital.katana.androidx.viewmodel.viewModel

private const val TAG = "SevereWeatherAlertsSheet"
private const val ALERTS_KEY = "alerts"
private const val POSITION_KEY = "position"
private const val DAYS_AHEAD_KEY = "daysAhead"
private const val SHOW_OPTIONS_KEY = "showOptions"

class SevereWeatherAlertsSheet: CyranexBottomSheetFragment() {
    private lateinit var viewBinding: SheetSevereWeatherAlertsBinding
    /**
     * Filled only in onCreate, from the arguments that openSheet sets. The adapter holds this same
     * list instance, and later changes are not announced to it.
     */
    private val severeWeatherAlerts = mutableListOf<SevereWeatherAlert>()
    /**
     * Index of the visible alert. It is read from the arguments, updated on page changes (in the
     * arguments too) and reapplied in onResume.
     */
    private var currentAlertPosition = 0
    /**
     * When non-null, an alert modal event is tracked on every resume. dismiss clears it.
     */
    private var daysAhead: Int? = null
    private var showOptions = false
    /**
     * Built at construction, but it only touches viewBinding when a page is selected, which
     * happens after onCreateView.
     */
    private val onPageChangedListener = createOnPageChangedListener()
    /**
     * Created on the first options click and reused for later clicks.
     */
    private val optionMenu by lazy { createOptionMenu() }
    private val alertsSettingsViewModel by CyraNexApp.appInjector.viewModel<AlertsSettingsViewModel>(this)

    override val tagName: String = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from the arguments, so a sheet rebuilt by the system shows the same alerts.
        with(requireArguments()) {
            severeWeatherAlerts.addAll(KotlinXJsonSerializerProvider.get.decodeFromString<List<SevereWeatherAlert>>(getString(ALERTS_KEY)!!))
            currentAlertPosition = getInt(POSITION_KEY)
            daysAhead = get(DAYS_AHEAD_KEY) as Int?
            showOptions = getBoolean(SHOW_OPTIONS_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = SheetSevereWeatherAlertsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCloseButton()
        setupViewPager()
        setupStepIndicator()
        setupOptionsButton()
    }

    private fun setupOptionsButton() = with(viewBinding.severeWeatherAlertsSheetOptionsButton) {
        showOrHideByCondition(showOptions)
        setOnClickListener {
            // Reads the setting once per click, then shows the menu with that push state. If the
            // sheet no longer has a fragment manager, nothing is shown.
            alertsSettingsViewModel.getAlertsSettingsForType(PersonalFeedItemType.SevereAlert).observeOnce(viewLifecycleOwner) {
                optionMenu.setIsPushEnabled(it)
                optionMenu.show(this@SevereWeatherAlertsSheet.fragmentManager ?: return@observeOnce)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Jumps without animation so that returning to the sheet lands on the saved alert. The
        // indicator is set directly as well.
        viewBinding.severeWeatherAlertsSheetViewPager.setCurrentItem(currentAlertPosition, false)
        viewBinding.severeWeatherAlertsSheetAlertIndicator.setSelection(currentAlertPosition)
        reportAlertCenterModalIfNeeded()
    }

    override fun dismiss() {
        super.dismiss()
        // Cleared after dismissing so this instance tracks no further modal event.
        daysAhead = null
    }

    // region Analytics
    private fun reportAlertCenterModalIfNeeded() {
        daysAhead?.let {
            with(Tracked) {
                Tracked.AlertCenter.Screens.AlertModal()
                    .alertType(ALERT_CENTER_ALERT_TYPE_ANALYTICS_NAME)
                    .daysAhead(it)
                    .track()
            }
        }
    }
    //endregion Analytics

    private fun setupCloseButton() {
        viewBinding.severeWeatherAlertsSheetCloseButton.setOnClickListener {
            dismiss()
        }
    }

    private fun setupViewPager() = with(viewBinding.severeWeatherAlertsSheetViewPager) {
        adapter = createSevereWeatherAlertsSheetFragmentAdapter()
        offscreenPageLimit = computeOffscreenPageLimit()
        registerOnPageChangeCallback(onPageChangedListener)
    }

    /**
     * Keeps every alert page alive: with 4 alerts the limit is 3. ViewPager2 rejects a limit of 0,
     * so with one alert or none the default is used.
     */
    private fun computeOffscreenPageLimit(): Int =
        if (severeWeatherAlerts.size > 1) severeWeatherAlerts.size - 1 else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

    private fun setupStepIndicator() {
        viewBinding.severeWeatherAlertsSheetAlertIndicator.setCount(severeWeatherAlerts.size)
    }

    private fun createSevereWeatherAlertsSheetFragmentAdapter(): SevereWeatherAlertsSheetFragmentAdapter = SevereWeatherAlertsSheetFragmentAdapter(this, severeWeatherAlerts)

    private fun createOnPageChangedListener(): ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentAlertPosition = position
            requireArguments().putInt(POSITION_KEY, position)
            viewBinding.severeWeatherAlertsSheetAlertIndicator.setSelection(currentAlertPosition)
        }
    }

    private fun createOptionMenu() = AlertsSettingsOptionsBottomSheet.create(object : AlertsSettingsOptionsBottomSheet.IAlertsSettingsOptionsBottomSheetListener {
        override fun onPushShowClick(shouldShow: Boolean) {
            alertsSettingsViewModel.togglePushStateForAlert(PersonalFeedItemType.SevereAlert)
        }

        override fun onHideInAlertCenterClicked() {
            alertsSettingsViewModel.hideInAlertCenterForAlert(PersonalFeedItemType.SevereAlert)
        }

        override fun onEditAlertClicked() {
            // Settings open only when this sheet has a parent fragment. The sheet is dismissed
            // either way.
            parentFragment?.let {
                alertsSettingsViewModel.openAlertSettings(PersonalFeedItemType.SevereAlert, it)
            }
            dismiss()
        }

        override fun onReportIssueClicked() {}
    })

    companion object {
        const val ALERT_CENTER_ALERT_TYPE_ANALYTICS_NAME = "Severe"

        /**
         * Opens the severe weather alert sheet.
         *
         * @param alert The severe weather alert to be shown.
         * @param fragmentManager The fragment manager to open the sheet in.
         * @param fixHeightInPixels Optional. If you want to open the sheet with a fixed boxed height.
         * @param daysAhead Optional. Reported with the alert center modal analytics event.
         * @param showOptions When true, shows the alerts options button.
         */
        fun openSheet(
            alert: SevereWeatherAlert,
            fragmentManager: FragmentManager,
            fixHeightInPixels: Int? = null,
            daysAhead: Int? = null,
            showOptions: Boolean,
        ) {
            // Wraps the single alert so that both overloads share one path.
            openSheet(
                listOf(alert),
                fragmentManager,
                fixHeightInPixels,
                daysAhead,
                showOptions,
            )
        }

        /**
         * Opens the severe weather alert sheet. This functionality allows showing and swiping between different alerts.
         *
         * @param alerts The severe weather alerts to be shown in the pager.
         * @param fragmentManager The fragment manager to open the sheet in.
         * @param fixHeightInPixels Optional. If you want to open the sheet with a fixed boxed height.
         * @param daysAhead Optional. Reported with the alert center modal analytics event.
         * @param showOptions When true, shows the alerts options button. Default is false.
         * @param position The position of the alert to open in the pager. Default is 0.
         */
        fun openSheet(
            alerts: List<SevereWeatherAlert>,
            fragmentManager: FragmentManager,
            fixHeightInPixels: Int? = null,
            daysAhead: Int? = null,
            showOptions: Boolean = false,
            position: Int = 0,
        ) {
            // Arguments are set before show, so onCreate reads them before onViewCreated builds
            // the pager and indicator.
            val severeWeatherAlertsSheet = SevereWeatherAlertsSheet()
            severeWeatherAlertsSheet.arguments = bundleOf(
                ALERTS_KEY to KotlinXJsonSerializerProvider.get.encodeToString(alerts),
                // Not checked against the size of alerts.
                POSITION_KEY to position,
                DAYS_AHEAD_KEY to daysAhead,
                SHOW_OPTIONS_KEY to showOptions,
            )
            // An empty list is reported but still shown, which gives an empty pager and an
            // indicator count of 0.
            if (alerts.isEmpty()) {
                severeWeatherAlertsSheet.reportOpenError("Error creating SevereWeatherAlertsSheet - alerts is empty")
            }
            severeWeatherAlertsSheet.show(fragmentManager, fixHeightInPixels)
        }
    }
}
