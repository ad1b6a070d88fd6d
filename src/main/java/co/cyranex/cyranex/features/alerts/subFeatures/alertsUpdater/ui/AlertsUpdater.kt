/*
 * Holds the alert updater's title, subtitle and button text; Gson reads the button text from the
 * action_button_title key.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsUpdater.ui

import com.google.gson.annotations.SerializedName

class AlertsUpdater(
    val title: String,
    val subtitle: String,
    @SerializedName("action_button_title") val actionButtonTitle: String
)
