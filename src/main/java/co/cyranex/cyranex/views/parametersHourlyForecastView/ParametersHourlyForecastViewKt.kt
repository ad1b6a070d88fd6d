/*
 * Shared settings for the hourly parameters forecast view: animation durations, scroll thresholds
 * and the default order of weather data types.
 */
package co.cyranex.cyranex.views.parametersHourlyForecastView

import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.extensions.dpToPx

internal const val EXPAND_COLLAPSE_ANIMATION_DURATION_MILLISECONDS = 300L
internal const val LEGEND_TRANSLATION_DURATION_MILLISECONDS = 200L

/**
 * Converted from dp to pixels once, when this file's top-level properties are first initialized.
 */
internal val SCROLL_LEGEND_COLLAPSE_THRESHOLD = 50.dpToPx()
/**
 * The same distance with the opposite sign, so 50 dp gives minus that many pixels.
 */
internal val SCROLL_LEGEND_EXPAND_THRESHOLD = SCROLL_LEGEND_COLLAPSE_THRESHOLD * -1
internal val DEFAULT_WEATHER_DATA_TYPE = listOf(
    WeatherDataType.Temperature,
    WeatherDataType.FeelsLike,
    WeatherDataType.Humidity,
    WeatherDataType.Wind,
    WeatherDataType.Dewpoint,
    WeatherDataType.Visibility,
    WeatherDataType.Pressure,
    WeatherDataType.AirQuality
)
