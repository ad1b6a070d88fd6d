/*
 * Defines a string constant visible only within this file.
 */
package co.cyranex.cyranex.features.weatherForecast.reportForecast.ui

private const val TAG = "ReportForecastViewModel"
