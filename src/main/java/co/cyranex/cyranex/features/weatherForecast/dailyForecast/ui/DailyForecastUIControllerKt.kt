/*
 * Declares a string tag visible only inside this file.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

private val TAG = "DailyForecastUIController"
