/*
 * Pairs an alert condition with a lead time in minutes and gives it value equality, so schedules
 * with the same condition and minutes compare and hash alike; the companion holds preset lead
 * times and turns a minute count into display text from string resources.
 */
package co.cyranex.cyranex.features.alerts.data

import android.content.res.Resources
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.nowcast.ui.AlertCondition
import co.cyranex.cyranex.utils.extensions.minutesToHourMinuteString
import java.util.Objects

/**
 * An [AlertCondition] with the amount of minutes before it.
 */
class AlertSchedule(
    val alertCondition: AlertCondition,
    val minutesBefore: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AlertSchedule

        if (alertCondition != other.alertCondition) return false
        if (minutesBefore != other.minutesBefore) return false

        return true
    }

    /**
     * The hash uses the same two fields that equals compares, so equal schedules land in the same
     * hash bucket.
     */
    override fun hashCode() = Objects.hash(alertCondition, minutesBefore)

    companion object {
        val PRECIPITATION_PERMANENT_ALERT_OPTIONS = listOf(0, 15, 30, 60, 120)

        fun formatMinutesBeforeToString(minutesBefore: Int, resources: Resources): String =
            if (minutesBefore == 0) {
                resources.getString(R.string.alertselection_attimeofevent)
            } else {
                val timeDescription = minutesBefore.minutesToHourMinuteString(
                    resources
                )
                resources.getString(R.string.alertselection_before_format, timeDescription)
            }

        const val DEFAULT_PRECIPITATION_MINUTES_BEFORE = 30
    }
}
