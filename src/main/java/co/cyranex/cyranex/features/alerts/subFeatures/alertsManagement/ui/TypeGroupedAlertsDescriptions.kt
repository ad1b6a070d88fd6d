/*
 * Holds three description strings, one for each grouped alert type.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.ui

class TypeGroupedAlertsDescriptions(
    val tomorrowsForecast: String,
    val severeWeather: String,
    val precipitation: String
)
