package co.cyranex.cyranex.views

import co.cyranex.core.extensions.dpToPx

/**
 * Checked-state card border: 1 dp, converted to pixels once.
 */
internal val STROKE_WIDTH_PX = 1.dpToPx()

internal const val TAG = "ProductSquareView"
