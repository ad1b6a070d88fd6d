@file:JvmName("WeatherDataType_OverlayTypeExtensionsKt")

package co.cyranex.hypmap.extensions

import co.cyranex.core.common.OverlayType
import co.cyranex.core.common.WeatherDataType

/**
 * Wind and gust share the wind speed overlay, and precipitation maps to the Cyranex overlay. Any
 * other type has no overlay and gives null.
 */
val WeatherDataType.correspondingOverlayType: OverlayType?
    get() = when (this) {
        WeatherDataType.Temperature ->  OverlayType.Temperature
        WeatherDataType.Wind ->         OverlayType.WindSpeed
        WeatherDataType.WindGust ->     OverlayType.WindSpeed
        WeatherDataType.Humidity ->     OverlayType.Humidity
        WeatherDataType.Precipitation ->OverlayType.Cyranex
        WeatherDataType.WindDirection ->OverlayType.WindDirection
        WeatherDataType.Dewpoint ->     OverlayType.Dewpoint
        WeatherDataType.Pressure  ->    OverlayType.Pressure
        WeatherDataType.AirQuality  ->  OverlayType.AirQuality

        else -> null
    }
