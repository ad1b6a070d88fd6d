/*
 * Enumerates which precipitation changes an alert fires on, with Gson names for serialization.
 * isStarts and isStops let StartsAndStops count as both, and analyticsName gives the label sent to
 * analytics.
 */
package co.cyranex.cyranex.features.alerts.data

import com.google.gson.annotations.SerializedName

enum class AlertCondition {
    @SerializedName("startsAndStops")
    StartsAndStops,
    @SerializedName("starts")
    Starts,
    @SerializedName("stops")
    Stops;

    val isStarts get() = when (this) {
        StartsAndStops, Starts -> true
        else -> false
    }
    val isStops get() =
        when (this) {
            StartsAndStops, Stops -> true
            else -> false
        }

    val analyticsName get() = when (this) {
        StartsAndStops -> "Starts & Stops"
        Starts -> "Starts"
        Stops -> "Stops"
    }
}
