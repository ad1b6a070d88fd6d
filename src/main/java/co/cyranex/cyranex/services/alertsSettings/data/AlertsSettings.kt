/*
 * Models alert settings decoded by kotlinx.serialization, mapping snake_case keys to properties,
 * and looks up custom alert type settings by id.
 */
package co.cyranex.cyranex.services.alertsSettings.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Lightning and custom types default to null, so JSON without those keys still decodes.
 */
@Serializable
data class AlertsSettings(
    val severe: AlertTypeSettings,
    val precipitation: PrecipitationAlertTypeSettings,
    @SerialName("daily_summary") val dailySummary: AlertTypeSettings,
    val lightning: AlertTypeSettings? = null,
    @SerialName("forecast_tracker") val forecastTracker: AlertTypeSettings,
    @SerialName("calendar_tracker") val calendarTracker: AlertTypeSettings,
    @SerialName("custom_alert_types") val customAlertTypeSettings: List<CustomAlertTypeSettings>? = null,
) {
    /**
     * Returns null for a null id or absent list; duplicate ids yield the first match.
     */
    fun tryGetCustomAlertTypeSettingsForId(id: String?): CustomAlertTypeSettings? {
        if (id == null) {
            return null
        }
        val customAlertTypeSettingsNotNull = customAlertTypeSettings ?: return null
        return customAlertTypeSettingsNotNull.firstOrNull { it.id == id }
    }
}
