/*
 * Shared object holding a fixed set of weather data types.
 */
package co.cyranex.core.models.publicApi

import co.cyranex.core.common.WeatherDataType

object HourlyDataTypes {
    /**
     * Eight types, kept in the order written here.
     */
    val fields = arrayOf(
        WeatherDataType.Temperature, WeatherDataType.Precipitation, WeatherDataType.PrecipitationType,
        WeatherDataType.Clouds, WeatherDataType.Wind, WeatherDataType.WindDirection,
        WeatherDataType.Humidity, WeatherDataType.FeelsLike)
}
