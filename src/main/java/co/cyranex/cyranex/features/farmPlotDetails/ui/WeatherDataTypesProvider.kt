/*
 * Function object whose every call returns a list of three weather data types: wind, rain
 * accumulation and humidity, in that order.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.core.common.WeatherDataType

internal object WeatherDataTypesProvider : () -> List<WeatherDataType> {
    override fun invoke() = listOf(
        WeatherDataType.Wind,
        WeatherDataType.RainAccumulation,
        WeatherDataType.Humidity
    )
}
