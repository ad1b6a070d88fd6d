/*
 * Sends each of four retention analytics events at most once while its stored flag stays unset,
 * using the repository to skip events already recorded. Each instance method checks its flag,
 * marks it, then sends an AnalyticsReport. Except for the monthly case, it also sends a Facebook
 * event that needs a Context. The companion functions let callers without an instance reach the
 * injected TrackedAnalyticsReporting through the app's injector.
 */
package co.cyranex.cyranex.services.trackedAnalyticsReports.domain

import android.content.Context
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.services.analytics.AnalyticsReport
import co.cyranex.cyranex.services.analytics.AnalyticsReporting
import co.cyranex.cyranex.services.analytics.FacebookReporter

class TrackedAnalyticsReporting(private val trackedAnalyticsReportsRepository: ITrackedAnalyticsReportsRepository) {
    companion object {
        fun reportRetention3Sessions3DaysIfWasNotReported(context: Context) {
            trackedAnalyticsReporting.reportRetention3Sessions3DaysIfWasNotReported(context)
        }

        fun reportRetentionFirst3DaysIfWasNotReported(context: Context) {
            trackedAnalyticsReporting.reportRetentionFirst3DaysIfWasNotReported(context)
        }

        fun reportRetentionFirstWeekIfWasNotReported(context: Context) {
            trackedAnalyticsReporting.reportRetentionFirstWeekIfWasNotReported(context)
        }

        fun reportRetentionFirstMonthIfWasNotReported() {
            trackedAnalyticsReporting.reportRetentionFirstMonthIfWasNotReported()
        }

        /**
         * A getter rather than a stored value, so every companion call looks up the instance from
         * the app injector again.
         */
        private val trackedAnalyticsReporting
            get() = CyraNexApp.appInjector.instance<TrackedAnalyticsReporting>()
    }

    /**
     * All four reports share "Retention" as their first value and differ only in the second label.
     */
    private val retention3Sessions3DaysReport = AnalyticsReport("Retention", "3Sessions 3Days")
    private val retentionFirst3DaysReport = AnalyticsReport("Retention", "First 3Days")
    private val retentionFirstWeekReport = AnalyticsReport("Retention", "First Week")
    private val retentionFirstMonthReport = AnalyticsReport("Retention", "First Month")

    fun reportRetention3Sessions3DaysIfWasNotReported(context: Context) {
        // The early return stops repeat calls from sending duplicates. The flag is marked before
        // anything is sent, so a call whose reporting throws still counts as reported on the next
        // call.
        if (trackedAnalyticsReportsRepository.wasRetention3Sessions3DaysReported) return
        trackedAnalyticsReportsRepository.retention3Sessions3DaysWasReported()
        AnalyticsReporting.report(retention3Sessions3DaysReport)
        FacebookReporter.report("fb_mobile_initiated_checkout", context)
    }

    fun reportRetentionFirst3DaysIfWasNotReported(context: Context) {
        if (trackedAnalyticsReportsRepository.wasRetentionFirst3DaysReported) return
        trackedAnalyticsReportsRepository.retentionFirst3DaysWasReported()
        AnalyticsReporting.report(retentionFirst3DaysReport)
        FacebookReporter.report("fb_mobile_complete_registration", context)
    }

    fun reportRetentionFirstWeekIfWasNotReported(context: Context) {
        if (trackedAnalyticsReportsRepository.wasRetentionFirstWeekReported) return
        trackedAnalyticsReportsRepository.retentionFirstWeekWasReported()
        AnalyticsReporting.report(retentionFirstWeekReport)
        FacebookReporter.report("fb_mobile_achievement_unlocked", context)
    }

    /**
     * Unlike the other three, this method takes no Context and sends no Facebook event, only the
     * AnalyticsReport.
     */
    fun reportRetentionFirstMonthIfWasNotReported() {
        if (trackedAnalyticsReportsRepository.wasRetentionFirstMonthReported) return
        trackedAnalyticsReportsRepository.retentionFirstMonthWasReported()
        AnalyticsReporting.report(retentionFirstMonthReport)
    }
}
