/*
 * Picks the map overlay that shows each kind of weather data. Wind and wind gust both map to the
 * wind speed overlay, and precipitation maps to Cyranex. Any other data type gives null, meaning
 * it has no overlay.
 */
package co.cyranex.hypmap.extensions

import co.cyranex.core.common.OverlayType
import co.cyranex.core.common.WeatherDataType

val WeatherDataType.correspondingOverlayType: OverlayType? get() {
    return when (this) {
        WeatherDataType.Temperature -> OverlayType.Temperature
        WeatherDataType.Wind -> OverlayType.WindSpeed
        WeatherDataType.WindGust -> OverlayType.WindSpeed
        WeatherDataType.WindDirection -> OverlayType.WindDirection
        WeatherDataType.Humidity -> OverlayType.Humidity
        WeatherDataType.Precipitation -> OverlayType.Cyranex
        WeatherDataType.Dewpoint -> OverlayType.Dewpoint
        WeatherDataType.Pressure -> OverlayType.Pressure
        WeatherDataType.AirQuality -> OverlayType.AirQuality
        else -> null
    }
}
