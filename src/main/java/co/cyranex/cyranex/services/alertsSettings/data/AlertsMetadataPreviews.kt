/*
 * Serializable model of alert previews: four fixed kinds, each an AlertMetadataTypePreview, plus a
 * list of custom alert type previews.
 */
package co.cyranex.cyranex.services.alertsSettings.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys match property names except daily_summary and custom_alert_types, which SerialName
 * maps onto differently named properties.
 */
@Serializable
class AlertsMetadataPreviews(
    @SerialName("daily_summary") val dailySummary: AlertMetadataTypePreview,
    val lightning: AlertMetadataTypePreview,
    val precipitation: AlertMetadataTypePreview,
    val severe: AlertMetadataTypePreview,
    @SerialName("custom_alert_types") val customAlertTypeTypePreviews: List<CustomAlertMetadataTypePreview>
)
