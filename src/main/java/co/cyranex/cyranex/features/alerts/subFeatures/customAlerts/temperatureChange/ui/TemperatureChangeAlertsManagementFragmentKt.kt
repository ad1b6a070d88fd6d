/*
 * Defines a file-private identifier for the temperature-change custom alert type.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.temperatureChange.ui

private const val CUSTOM_ALERT_TYPE_ID = "TemperatureChange"
