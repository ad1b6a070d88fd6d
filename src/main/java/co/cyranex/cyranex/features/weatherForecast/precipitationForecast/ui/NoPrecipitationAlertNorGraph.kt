/*
 * Marks the case where neither a precipitation alert nor a graph is shown.
 */
package co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui

object NoPrecipitationAlertNorGraph : PrecipitationAlertAndGraphData()
