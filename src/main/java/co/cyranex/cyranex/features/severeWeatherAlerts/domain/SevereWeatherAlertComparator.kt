/*
 * Orders severe weather alerts by severity first, then by effective time, then by event type. A
 * larger result means the first alert ranks as more severe.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.domain

import co.cyranex.core.extensions.dateStringToISO8601Date
import java.util.Comparator

private const val FIRST_MORE_SEVERE_THAN_SECOND: Int = 1
private const val FIRST_LESS_SEVERE_THAN_SECOND: Int = -1
private const val EQUALS: Int = 0

object SevereWeatherAlertComparator : Comparator<SevereWeatherAlert> {

    // region Compare

    override fun compare(a: SevereWeatherAlert?, b: SevereWeatherAlert?): Int {
        return when {
            // One reference, or both null, counts as equal; a single null ranks below any alert.
            a === b -> EQUALS
            a == null -> FIRST_LESS_SEVERE_THAN_SECOND
            b == null -> FIRST_MORE_SEVERE_THAN_SECOND
            else -> compareTo(a, b)
        }
    }

    private fun compareTo(a: SevereWeatherAlert, b: SevereWeatherAlert): Int {
        val aSeverity = a.severity.numericalSeverity
        val bSeverity = b.severity.numericalSeverity
        // For example, a numericalSeverity of 3 against 1 gives a positive result, so the first
        // alert ranks higher.
        return if (aSeverity != bSeverity)
            aSeverity.compareTo(bSeverity)
        else {
            val aEffectiveTime = a.effectiveTimeString
            val bEffectiveTime = b.effectiveTimeString

            if (aEffectiveTime != bEffectiveTime) {
                // A missing effective time ranks below any present one. Equal strings, including
                // both null, skip this branch.
                if (bEffectiveTime == null) FIRST_MORE_SEVERE_THAN_SECOND
                else if (aEffectiveTime == null) FIRST_LESS_SEVERE_THAN_SECOND
                else {
                    val aDate = aEffectiveTime.dateStringToISO8601Date()
                    val bDate = bEffectiveTime.dateStringToISO8601Date()
                    // The arguments are reversed, so a later effective date gives a negative
                    // result and sorts earlier in ascending order.
                    bDate.compareTo(aDate)  // Desc order
                }
            }
            else {
                val aType = a.eventType
                val bType = b.eventType
                // Final tie-breaker: event types are compared ignoring case, with null ranking
                // lowest.
                if (aType == bType) EQUALS
                else if (bType == null) FIRST_MORE_SEVERE_THAN_SECOND
                else if (aType == null) FIRST_LESS_SEVERE_THAN_SECOND
                else aType.compareTo(bType, true)
            }
        }
    }

    // endregion
}
