/*
 * Maps gauge values from 0 to 500 onto a half circle, so each unit spans 180/500 = 0.36 degrees
 * and a value of 250 lands at 90 degrees.
 */
@file:JvmName("AirQualityGaugeViewKt")

package co.cyranex.cyranex.views

private const val FLAT_ANGLE = 180f
internal const val MIN_VALUE = 0
internal const val MAX_VALUE = 500
internal const val TOTAL_VALUE_RANGE = 500
internal const val DEGREES_PER_VALUE = FLAT_ANGLE / TOTAL_VALUE_RANGE
internal const val HEIGHT_TO_FONT_RATIO = 1.8f
internal const val DIMENSION_TO_INDICATOR_RADIUS_RATIO = 15
internal const val MAX_INDICATOR_RADIUS_DP = 15f
