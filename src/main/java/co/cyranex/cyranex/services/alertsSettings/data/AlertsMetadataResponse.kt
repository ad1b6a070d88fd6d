/*
 * Top-level response that reads the JSON "previews" object into AlertsMetadataPreviews.
 */
package co.cyranex.cyranex.services.alertsSettings.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AlertsMetadataResponse(
    @SerialName("previews") val alertsMetadataPreviews: AlertsMetadataPreviews
)
