/*
 * Declares a pair of members for each of four retention reports: a property that tells whether the
 * report was already sent, and a method that records that it now has been.
 */
package co.cyranex.cyranex.services.trackedAnalyticsReports.domain

interface ITrackedAnalyticsReportsRepository {
    val wasRetention3Sessions3DaysReported: Boolean
    fun retention3Sessions3DaysWasReported()
    val wasRetentionFirst3DaysReported: Boolean
    fun retentionFirst3DaysWasReported()
    val wasRetentionFirstWeekReported: Boolean
    fun retentionFirstWeekWasReported()
    val wasRetentionFirstMonthReported: Boolean
    fun retentionFirstMonthWasReported()
}
