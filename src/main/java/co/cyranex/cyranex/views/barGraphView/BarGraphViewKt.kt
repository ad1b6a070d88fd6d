/*
 * Private bar graph constants: spacing ratio, HSL lightness reduction for selected colors, and a
 * tooltip corner radius converted from dp.
 */
package co.cyranex.cyranex.views.barGraphView

import co.cyranex.hypui.getDpToPx

private const val GRAPH_INTER_ITEMS_SPACING_TO_TOTAL_WIDTH_RATIO: Double = 0.009

private const val LIGHTNESS_DECREASE_FOR_SELECTED_COLOR = 0.13f
private const val LIGHTNESS_ARRAY_INDEX = 2
private const val HSL_ARRAY_SIZE = 3

private const val NOT_FOUND = -1

internal val TOOLTIP_CORNER_RADIUS = 5.getDpToPx()

private const val TAG = "barGraphView"
