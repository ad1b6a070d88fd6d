/*
 * Holds three float constants for this package, named as ratios of item width to text sizes; the
 * time and precipitation probability ratios share the same value.
 */
package co.cyranex.cyranex.views.hourlyForecastView

internal const val ITEM_WIDTH_TO_HOURLY_FORECAST_TEXT_RATIO = 3.0769231f

internal const val ITEM_WIDTH_TO_TIME_TEXT_RATIO = 3.6363637f

internal const val ITEM_WIDTH_TO_PRECIPITATION_PROBABILITY_TEXT_RATIO = 3.6363637f
