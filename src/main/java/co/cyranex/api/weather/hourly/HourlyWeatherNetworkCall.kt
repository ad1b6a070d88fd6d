/*
 * Describes the hourly forecast request. Its init block appends the hourly path, the GET method,
 * and the latitude and longitude parameters to the abilities collection of BaseWeatherNetworkCall,
 * then adds parameters built from a fixed field list and the optional unit system.
 */
package co.cyranex.api.weather.hourly

import android.content.Context

import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.api.weather.parametersAbilitiesFor
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.common.WeatherDataType
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

/**
 * unitSystem defaults to null, but weatherBasePath follows it without a default, so callers that
 * omit unitSystem must pass weatherBasePath by name.
 */
class HourlyWeatherNetworkCall(
    coordinate: Coordinate,
    context: Context,
    unitSystem: UnitSystem? = null,
    weatherBasePath: String
) : BaseWeatherNetworkCall(weatherBasePath, context) {
    /**
     * Unlike the daily list, this one is public and adds precipitation type, clouds, air quality
     * and dewpoint; it drops sunrise, sunset and the rain and snow accumulations.
     */
    companion object {
        val fields = listOf(
            WeatherDataType.Temperature,
            WeatherDataType.Precipitation,
            WeatherDataType.PrecipitationType,
            WeatherDataType.PrecipitationProbability,
            WeatherDataType.Clouds,
            WeatherDataType.Wind,
            WeatherDataType.WindDirection,
            WeatherDataType.Humidity,
            WeatherDataType.FeelsLike,
            WeatherDataType.WeatherCode,
            WeatherDataType.AirQuality,
            WeatherDataType.Pressure,
            WeatherDataType.Visibility,
            WeatherDataType.Dewpoint
        )
    }

    init {
        abilities.addAll(listOf(
            PathAbility("/weather/v1/weather/forecast/hourly"),
            HttpMethodAbility.get,
            ParameterAbility("lat", coordinate.latitude),
            ParameterAbility("lon", coordinate.longitude)
        ))

        // Appended last, so the field and unit parameters come after the path, method and
        // coordinate abilities.
        abilities.addAll(fields.parametersAbilitiesFor(unitSystem))
    }
}
