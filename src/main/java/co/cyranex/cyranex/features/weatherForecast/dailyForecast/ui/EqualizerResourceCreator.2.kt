package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

import co.cyranex.hypui.getDpToPx

/**
 * Converted from 8dp to pixels once, when this file's properties initialize.
 */
internal val LEGEND_EQUALIZER_CORNER_RADIUS = getDpToPx(8)
private const val MIN_EQUALIZER_WIDTH_PX = 4
