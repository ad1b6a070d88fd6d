package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

/**
 * A data class, so two instances are equal when both fields match.
 */
data class MinMaxRatio(val min: Double, val max: Double)
