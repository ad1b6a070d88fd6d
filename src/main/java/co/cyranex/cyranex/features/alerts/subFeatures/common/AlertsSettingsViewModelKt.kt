/*
 * Holds the log tag used by AlertsSettingsViewModel's error logging.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.common

internal const val TAG = "AlertsSettingsViewModel"
