/*
 * Holds four serializable flags, each starting false, that record whether a given retention
 * milestone has already been reported.
 */
package co.cyranex.cyranex.services.trackedAnalyticsReports.domain

import kotlinx.serialization.Serializable

@Serializable
class TrackedAnalyticsReports {
    var retention3Sessions3DaysWasReported: Boolean = false
    var retentionFirst3DaysWasReported: Boolean = false
    var retentionFirstWeekWasReported: Boolean = false
    var retentionFirstMonthWasReported: Boolean = false
}
