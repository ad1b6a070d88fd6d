/*
 * Declares a one-unit width constant visible only inside this module.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsUpdater.ui

internal const val STROK_WIDTH_DP = 1
