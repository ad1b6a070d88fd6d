/*
 * Declares a private logging tag in a class named by @file:JvmName.
 */
@file:JvmName("AlertsUpdaterViewModelKt")

package co.cyranex.cyranex.features.alerts.subFeatures.alertsUpdater.ui

private const val TAG = "AlertsUpdaterViewModel"
