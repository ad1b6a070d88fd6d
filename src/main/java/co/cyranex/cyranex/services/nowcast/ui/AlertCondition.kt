/*
 * Enumerates which precipitation changes an alert reports, serialized under lower-camel names,
 * with an analytics label and flags for whether starts or stops are covered.
 */
package co.cyranex.cyranex.services.nowcast.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AlertCondition {
    @SerialName("startsAndStops")
    StartsAndStops,
    @SerialName("starts")
    Starts,
    @SerialName("stops")
    Stops;

    val analyticsName
        get() = when (this) {
            StartsAndStops -> "Starts & Stops"
            Starts -> "Starts"
            Stops -> "Stops"
        }

    /**
     * StartsAndStops counts as both, so isStarts and isStops are both true for it.
     */
    val isStarts
        get() = when (this) {
            StartsAndStops, Starts -> true
            else -> false
        }

    val isStops: Boolean
        get() = when (this) {
            StartsAndStops, Stops -> true
            else -> false
        }
}
