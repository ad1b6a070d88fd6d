/*
 * Per-type alert delivery flags, decoded from snake_case keys and exposed through
 * IAlertTypeSettings.
 */
package co.cyranex.cyranex.services.alertsSettings.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither flag has a default, so decoding fails if either key is missing.
 */
@Serializable
data class AlertTypeSettings(
    @SerialName("is_push_enabled")
    override val isPushEnabled: Boolean,
    @SerialName("is_alert_center_enabled")
    override val isAlertCenterEnabled: Boolean
): IAlertTypeSettings
