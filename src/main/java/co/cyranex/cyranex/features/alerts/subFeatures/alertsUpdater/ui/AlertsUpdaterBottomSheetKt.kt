/*
 * Defines a module-internal millisecond duration and a log tag private to this file.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsUpdater.ui

/**
 * 1000 milliseconds is one second.
 */
internal const val DURATION_UNTIL_PROGRESS_BAR_MILLISECONDS = 1000L
private const val TAG = "AlertsUpdaterBottomSheet"
