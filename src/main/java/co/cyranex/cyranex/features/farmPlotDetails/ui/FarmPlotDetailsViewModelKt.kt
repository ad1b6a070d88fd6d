package co.cyranex.cyranex.features.farmPlotDetails.ui

private const val MAX_SEVERE_WEATHER_ALERTS = 3
private const val ACTIVITIES_PLACE_HOLDERS = 2

private const val NO_VALUE_STRING = "-"

/**
 * Log tag shared by logging in this package, such as logSevereWeatherAlertsError.
 */
internal const val TAG = "FarmPlotDetailsViewModel"
