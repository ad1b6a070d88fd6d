package co.cyranex.cyranex.features.weatherForecast.severeWeatherAlertsForecast.ui

/**
 * File-private, so this limit of two lines applies only to code in this file.
 */
private const val MAX_SEVERE_WEATHER_ALERTS_LINES = 2
