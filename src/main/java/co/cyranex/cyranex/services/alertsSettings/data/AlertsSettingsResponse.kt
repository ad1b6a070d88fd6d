/*
 * Serializable wrapper whose one settings field holds the decoded alert settings.
 */
package co.cyranex.cyranex.services.alertsSettings.data

import kotlinx.serialization.Serializable

@Serializable
class AlertsSettingsResponse(val settings: AlertsSettings)
