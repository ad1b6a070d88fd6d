package co.cyranex.cyranex.views

/**
 * Fraction of display width; a 1080 px display gives 540 px.
 */
internal const val TOOLTIP_MAX_DISPLAY_WIDTH_MULTIPLIER = 0.5f
