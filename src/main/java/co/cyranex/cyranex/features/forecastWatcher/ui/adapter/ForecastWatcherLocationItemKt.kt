/*
 * Internal scale factors, 0.9 down and 1 up, plus a 300-millisecond duration.
 */
package co.cyranex.cyranex.features.forecastWatcher.ui.adapter

internal const val DOWN_SCALE = 0.9F
internal const val UP_SCALE = 1F
internal const val SCALE_DURATION_MILLISECONDS = 300L
