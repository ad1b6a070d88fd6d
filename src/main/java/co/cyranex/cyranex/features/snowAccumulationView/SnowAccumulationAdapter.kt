package co.cyranex.cyranex.features.snowAccumulationView

import co.cyranex.hypui.dpToPx

/**
 * Converted from 12 dp to pixels once, when this file first loads.
 */
private val MIN_TRANSLATION_Y_FROM_BOTTOM_PX = 12.dpToPx
