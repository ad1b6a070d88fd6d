/*
 * Defines a file-private identifier string for this custom alert type.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.precipitationProbabilityChange.ui

private const val CUSTOM_ALERT_TYPE_ID = "PrecipitationProbabilityChange"
