/*
 * Closed result type for the precipitation area, so a when over it can be exhaustive.
 */
package co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui

sealed class PrecipitationAlertAndGraphData
