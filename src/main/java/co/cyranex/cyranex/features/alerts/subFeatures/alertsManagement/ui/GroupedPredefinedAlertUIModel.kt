/*
 * Holds the four predefined alert groups (tomorrow's forecast, severe weather, precipitation and
 * lightning), each with a nullable alert list and an on flag, plus one shared loading flag.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.ui

import co.cyranex.cyranex.services.alerts.data.CCAlert

class GroupedPredefinedAlertUIModel(
    val tomorrowsForecastAlerts: List<CCAlert>?,
    val isTomorrowForecastOn: Boolean,
    val severeWeatherAlerts: List<CCAlert>?,
    val isSevereWeatherOn: Boolean,
    val precipitationAlerts: List<CCAlert>?,
    val isPrecipitationOn: Boolean,
    val lightningAlerts: List<CCAlert>?,
    val isLightningOn: Boolean,
    val isLoading: Boolean
)
