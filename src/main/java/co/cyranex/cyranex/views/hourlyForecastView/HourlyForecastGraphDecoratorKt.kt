/*
 * Default stroke width for the graph decorator's paint, and the corner radius in dp that it
 * converts to pixels.
 */
package co.cyranex.cyranex.views.hourlyForecastView

internal const val STROKE_WIDTH = 7f
internal const val PATH_CORNER_RADIUS_IN_DP = 20
