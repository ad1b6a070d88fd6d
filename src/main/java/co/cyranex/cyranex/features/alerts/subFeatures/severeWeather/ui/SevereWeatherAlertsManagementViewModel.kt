package co.cyranex.cyranex.features.alerts.subFeatures.severeWeather.ui

/**
 * Log tag; it spells "Alert" in the singular, unlike the class name.
 */
private const val TAG = "SevereWeatherAlertManagementViewModel"
