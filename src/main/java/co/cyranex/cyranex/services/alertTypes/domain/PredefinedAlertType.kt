/*
 * Serializable description of one predefined alert type: an observation window, a list of
 * conditions and a default alert threshold, plus a name, subtitle, push message preview and icon
 * for display.
 */
package co.cyranex.cyranex.services.alertTypes.domain

import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertCondition
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertObservationWindow
import co.cyranex.core.common.media.WebMedia
import kotlinx.serialization.Serializable

/**
 * The suppression covers the eight-property constructor, where each property is a serialized
 * field.
 */
@Suppress("LongParameterList")
@Serializable
class PredefinedAlertType(
    val id: String,
    val observationWindow: CustomAlertObservationWindow,
    val conditions: List<CustomAlertCondition>,
    val defaultAlertAt: Int,
    val name: String,
    val subtitle: String,
    val pushMessagePreview: String,
    val icon: WebMedia
)
