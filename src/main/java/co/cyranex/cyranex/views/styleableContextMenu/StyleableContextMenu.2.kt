package co.cyranex.cyranex.views.styleableContextMenu

import co.cyranex.core.extensions.dpToPx
import co.cyranex.hypui.dpToPx

private const val TAG = "StyleableContextMenu"

/**
 * Gap between the menu and its anchor view, 5 dp in pixels.
 */
internal val VERTICAL_MARGIN_FROM_ANCHOR_VIEW_PX = 5.dpToPx()

internal val ELEVATION_PX = 5.dpToPx
