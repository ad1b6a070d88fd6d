package co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui

/**
 * Tag for this file's log messages.
 */
private const val TAG = "ActivitiesForecastUIController"
