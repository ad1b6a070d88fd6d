@file:JvmName("WeatherForecastFragmentKt")

package co.cyranex.cyranex.features.weatherForecast.ui

import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.core.extensions.dpToPx

private const val  TAG = "WeatherForecastFragment"
val DEFAULT_MEASUREMENT_TYPE = MeasurementType.Temperature
/**
 * 16 dp converted to pixels once, when this file's class initializes.
 */
internal val DYNAMIC_CARDS_PADDING = 16.dpToPx()
