package co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui

/**
 * The opacity (0-1) of the icon background.
 */
private const val ACTIVITY_ICON_BACKGROUND_OPACITY = 0.1f
