package co.cyranex.cyranex.features.weatherForecast.realtimeForecast.ui

/**
 * Long so that second-to-millisecond products stay in Long arithmetic and do not overflow Int.
 */
private const val MILLISECONDS_IN_SECOND = 1000L
