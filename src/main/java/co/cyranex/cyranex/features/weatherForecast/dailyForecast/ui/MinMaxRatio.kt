package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

/**
 * A data class, so two instances are equal when both fields match.
 */
data class MinMaxRatio(val min: Double, val max: Double)

/**
 * The whole span, for a day whose values equal every other day's.
 */
internal val DEFAULT_MIN_MAX_RATIO = MinMaxRatio(min = 0.0, max = 1.0)
