/*
 * Serializable precipitation alert settings that map snake_case JSON keys to the shared alert-type
 * flags, plus start, stop and lead-time options.
 */
package co.cyranex.cyranex.services.alertsSettings.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrecipitationAlertTypeSettings(
    @SerialName("is_push_enabled") override val isPushEnabled: Boolean,
    @SerialName("is_alert_center_enabled") override val isAlertCenterEnabled: Boolean,
    val starts: Boolean,
    val stops: Boolean,
    @SerialName("minutes_before") val minutesBeforeDouble: Double
) : IAlertTypeSettings {

    /**
     * toInt truncates toward zero, so 15.9 becomes 15.
     */
    val minutesBefore: Int
        get() = minutesBeforeDouble.toInt()
}
