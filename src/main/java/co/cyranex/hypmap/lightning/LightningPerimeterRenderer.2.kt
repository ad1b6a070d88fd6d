package co.cyranex.hypmap.lightning

import android.graphics.DashPathEffect

import co.cyranex.core.extensions.milesToMeters

private const val STROKE_WIDTH_MILES = 0.1
/**
 * A tenth of the stroke width converted to meters, kept as Float for the dash array.
 */
internal val STROKE_WIDTH_METERS = STROKE_WIDTH_MILES.milesToMeters.toFloat() / 10
private val DASH_WIDTH = STROKE_WIDTH_METERS * 4
private val DASH_OFF_WIDTH = STROKE_WIDTH_METERS

internal val TEXT_SIZE = DASH_WIDTH
internal val TEXT_MARGIN = DASH_OFF_WIDTH
/**
 * Dashes are four stroke widths on and one off.
 */
internal val dashPathEffect = DashPathEffect(floatArrayOf(TEXT_SIZE, TEXT_MARGIN), 0f)
