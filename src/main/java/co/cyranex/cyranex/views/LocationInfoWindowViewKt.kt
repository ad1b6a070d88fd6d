package co.cyranex.cyranex.views

/**
 * The fraction of the display width allowed for the name text, so 0.5 is half the screen.
 */
private const val TOOLTIP_MAX_DISPLAY_WIDTH_MULTIPLIER = 0.5f
