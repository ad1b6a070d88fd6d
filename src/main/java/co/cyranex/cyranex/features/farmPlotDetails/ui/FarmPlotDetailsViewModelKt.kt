/*
 * Private file-level constants: two counts, a dash for absent values, and a log tag.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

private const val MAX_SEVERE_WEATHER_ALERTS = 3
private const val ACTIVITIES_PLACE_HOLDERS = 2

private const val NO_VALUE_STRING = "-"

private const val TAG = "FarmPlotDetailsViewModel"
