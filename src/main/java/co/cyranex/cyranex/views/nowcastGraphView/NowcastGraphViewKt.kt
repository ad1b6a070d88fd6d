package co.cyranex.cyranex.views.nowcastGraphView

import co.cyranex.hypui.getDpToPx

/**
 * Gap between items as a fraction of total width: 1000px gives a 9px gap.
 */
private const val GRAPH_INTER_ITEMS_SPACING_TO_TOTAL_WIDTH_RATIO = 0.009

/**
 * Amount of light decrease applied to selected color when compared to unselected alternative.
 */
private const val LIGHTNESS_DECREASE_FOR_SELECTED_COLOR = 0.13f

/**
 * Lightness is the third HSL component.
 */
private const val LIGHTNESS_ARRAY_INDEX = 2
private const val HSL_ARRAY_SIZE = 3
private const val TAG = "NowcastGraphView"
private const val NOT_FOUND = -1

val TOOLTIP_CORNER_RADIUS = getDpToPx(5)
