/*
 * Declares one string constant, private to this source file, so other files cannot reference it.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.tomorrowsForecast.ui

private const val TAG = "TomorrowsForecastAlertManagementViewModel"
