/*
 * Holds one custom alert type's settings with its on state, optional alerts, icon, subtitle and
 * push message preview text, all read-only.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.common

import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertTypeSettings
import co.cyranex.core.common.media.WebMedia

/**
 * Not a data class, so two instances with equal fields still compare unequal and get no copy()
 * method.
 */
class CommonPredefinedCustomAlertUIModel(
        val customAlertTypeSettings: CustomAlertTypeSettings,
        val isOn: Boolean,
        val alerts: List<CCAlert>?,
        val icon: WebMedia,
        val subtitle: String,
        val pushMessagePreview: String
)
