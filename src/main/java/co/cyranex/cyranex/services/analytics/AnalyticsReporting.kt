/*
 * Fans every analytics call out to each injected reporter in array order. Each report is enriched
 * with shared parameters: the queued breadcrumbs, the selected location when loaded, and the
 * network status. reportScreen first sends the time spent on the previous screen, then a Show
 * breadcrumb, and then remembers the new screen and its start time. The applicationBackground
 * report also flushes the pending screen time and stops timing. The companion object lets static
 * callers reach the instance bound in the app injector.
 */
package co.cyranex.cyranex.services.analytics

import android.content.Context
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.utils.SizeRestrictedQueue
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.differenceInMilliseconds
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.Date
import org.rewedigital.katana.Key

private const val SCREEN_SHOW_ACTION = "Show"
private const val SCREEN_TIME_ACTION = "Time"
private const val NETWORK_STATUS_PARAMETER_NAME = "Network_Status"
private const val SELECTED_LAT_PARAMETER_NAME = "SelectedLat"
private const val SELECTED_LON_PARAMETER_NAME = "SelectedLon"
private const val SELECTED_TYPE_PARAMETER_NAME = "SelectedType"
private const val SECONDS_SPENT_PARAMETER_NAME = "SecondsSpent"
private const val BREADCRUMB_PARAMETER_NAME = "Breadcrumb"
/**
 * Dividing by a Double keeps fractions, so 12,500 ms becomes 12.5 seconds rather than 12.
 */
private const val MILLISECONDS_IN_SECOND = 1000.0
private const val BREADCRUMBS_SIZE = 5

class AnalyticsReporting(
    private val analyticsReporters: Array<IAnalyticsReporter>,
    private val selectedLocationUseCase: ISelectedLocationUseCase,
    private val connectivityUseCase: IConnectivityUseCase
) :
    IAnalyticsReporting {
    /**
     * Recent breadcrumb reports, capped at BREADCRUMBS_SIZE entries, whose keys are attached to
     * every later report.
     */
    private val breadcrumbs = SizeRestrictedQueue<BreadcrumbAnalyticsReport>(BREADCRUMBS_SIZE)

    private val selectedLatAnalyticsParameter = AnalyticsParameter(SELECTED_LAT_PARAMETER_NAME)
    private val selectedLonAnalyticsParameter = AnalyticsParameter(SELECTED_LON_PARAMETER_NAME)
    private val selectedTypeAnalyticsParameter = AnalyticsParameter(SELECTED_TYPE_PARAMETER_NAME)
    private val secondsSpentAnalyticsParameter = AnalyticsParameter(SECONDS_SPENT_PARAMETER_NAME)
    private val networkStatusAnalyticsParameter = AnalyticsParameter(NETWORK_STATUS_PARAMETER_NAME)

    /**
     * Name and start time of the screen currently being timed; null before the first screen and
     * after the app goes to background.
     */
    private var lastReportedScreen: ReportedScreen? = null

    companion object {
        fun reportScreen(screenName: String, additionalParameters: Map<AnalyticsParameter, Any> = hashMapOf()) {
            getAnalyticsReporting().reportScreen(screenName, additionalParameters)
        }

        fun report(
            analyticsReport: AnalyticsReport,
            additionalParameters: Map<AnalyticsParameter, Any> = hashMapOf()
        ) {
            getAnalyticsReporting().report(analyticsReport, additionalParameters)
        }

        fun setUserProperty(key: String, value: Any?) {
            getAnalyticsReporting().setUserProperty(key, value)
        }

        fun alias(id: String) {
            getAnalyticsReporting().alias(id)
        }

        fun identify(id: String) {
            getAnalyticsReporting().identify(id)
        }

        /**
         * Resolves the instance from the app injector on every call, so the companion only works
         * once that binding exists.
         */
        private fun getAnalyticsReporting(): IAnalyticsReporting {
            return CyraNexApp.appInjector.context.findInstanceOrThrow(
                Key.of(IAnalyticsReporting::class.java, null), false
            ).value as IAnalyticsReporting
        }
    }

    override fun init(context: Context) {
        analyticsReporters.forEach {
            it.init(context)
        }
    }

    override fun alias(id: String) {
        analyticsReporters.forEach {
            it.alias(id)
        }
    }

    override fun identify(id: String) {
        analyticsReporters.forEach {
            it.identify(id)
        }
    }

    override fun setUserProperty(key: String, value: Any?) {
        analyticsReporters.forEach {
            it.setUserProperty(key, value)
        }
    }

    override fun reportScreen(screenName: String,
                              additionalParameters: Map<AnalyticsParameter, Any>) {
        // One timestamp serves as both the end of the previous screen's time and the start of the
        // new one, so no interval falls between them.
        val now = SystemDate.now()

        reportLastScreenTimeSpentIfNeeded(now)
        // Goes through report(), so this Show breadcrumb is sent with the breadcrumbs that
        // preceded it and joins the queue only afterwards.
        report(BreadcrumbAnalyticsReport(screenName, SCREEN_SHOW_ACTION), additionalParameters)
        lastReportedScreen =
            ReportedScreen(screenName, now)
    }

    override fun report(
        analyticsReport: AnalyticsReport,
        additionalParameters: Map<AnalyticsParameter, Any>
    ) {
        analyticsReporters.forEach {
            // The combined map is rebuilt for each reporter, so no reporter shares a map with
            // another; the report's own additionalParameters travel inside analyticsReport and are
            // not merged in.
            it.report(analyticsReport, getCombinedAdditionalParameters(additionalParameters))
        }

        addAnalyticsReportToBreadcrumbsIfNeeded(analyticsReport)
        // Runs after sending, so on background the time-spent report follows the background event
        // and already carries it as a breadcrumb.
        reportLastScreenTimeSpentIfNeeded(analyticsReport)
    }

    override fun finalize() {
        analyticsReporters.forEach { it.finalize() }
    }

    private fun addAnalyticsReportToBreadcrumbsIfNeeded(analyticsReport: AnalyticsReport) {
        if (analyticsReport is BreadcrumbAnalyticsReport)
            breadcrumbs.add(analyticsReport)
    }

    /**
     * Later putAll calls win on equal keys, so a caller parameter that matches a breadcrumb,
     * location or network key is replaced by the shared value.
     */
    private fun getCombinedAdditionalParameters(additionalData: Map<AnalyticsParameter, Any>): MutableMap<AnalyticsParameter, Any> {
        return mutableMapOf<AnalyticsParameter, Any>().apply {
            putAll(additionalData)
            putAll(getBreadcrumbsAdditionalParameters())
            putAll(getSelectedLocationAdditionalParameters())
            putAll(getAppConnectivityAdditionalParameters())
        }
    }

    /**
     * Reports SecondsSpent without clearing lastReportedScreen. It builds a plain AnalyticsReport,
     * so the time report never enters the breadcrumbs and never matches applicationBackground.
     */
    private fun reportLastScreenTimeSpentIfNeeded(now: Date) {
        lastReportedScreen?.let {
            report(
                AnalyticsReport(
                    it.screenName, SCREEN_TIME_ACTION,
                    mapOf(
                        secondsSpentAnalyticsParameter to
                                now.differenceInMilliseconds(it.reportedAt) / MILLISECONDS_IN_SECOND))
            )
        }
    }

    private fun reportLastScreenTimeSpentIfNeeded(analyticsReport: AnalyticsReport) {
        // Neither report class overrides equals, so this is an identity check: only the shared
        // applicationBackground instance matches, not a newly built Application_Background report.
        if (analyticsReport == AnalyticsReports.applicationBackground) {
            reportLastScreenTimeSpentIfNeeded(SystemDate.now())
            // Clearing the screen stops the next reportScreen from sending a second time report
            // for it, one that would include the background period.
            lastReportedScreen = null
        }
    }

    private fun getBreadcrumbsAdditionalParameters(): Map<AnalyticsParameter, String> {
        return mutableMapOf<AnalyticsParameter, String>().apply {
            // Index 0 goes to the last element in queue order, so a queue iterating A, B, C yields
            // Breadcrumb_0=C, Breadcrumb_1=B, Breadcrumb_2=A.
            breadcrumbs
                .reversed()
                .withIndex()
                .forEach { // Add breadcrumbs with their key and report index at the end of the key
                    this[
                            AnalyticsParameter(
                                "${BREADCRUMB_PARAMETER_NAME}_${it.index}"
                            )
                    ] = it.value.key
                }
        }
    }

    private fun getSelectedLocationAdditionalParameters(): Map<AnalyticsParameter, Any> {
        // Reads the current value once; any state other than Success, such as loading or error,
        // adds no location parameters.
        val selectedLocationState = selectedLocationUseCase.locationWeatherData.value

        return if (selectedLocationState is StatefulData.Success) {
            mapOf(
                selectedLatAnalyticsParameter
                        to selectedLocationState.data.location.coordinate.latitude,
                selectedLonAnalyticsParameter
                        to selectedLocationState.data.location.coordinate.longitude,
                selectedTypeAnalyticsParameter
                        to selectedLocationState.data.location.locationType.analyticsName
            )
        } else {
            mapOf()
        }
    }

    private fun getAppConnectivityAdditionalParameters(): Map<AnalyticsParameter, Any> {
        return mapOf(
            networkStatusAnalyticsParameter to connectivityUseCase.connectivityState.value.analyticsValue
        )
    }

    private class ReportedScreen(val screenName: String, val reportedAt: Date)
}
