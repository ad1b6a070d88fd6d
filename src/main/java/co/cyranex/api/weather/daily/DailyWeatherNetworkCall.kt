/*
 * Describes the daily forecast request. Its init block appends the GET method, the daily path, and
 * the latitude and longitude parameters to the abilities collection that BaseWeatherNetworkCall
 * supplies. It then appends parameters derived from a fixed field list and the optional unit
 * system.
 */
package co.cyranex.api.weather.daily

import android.content.Context

import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.api.weather.parametersAbilitiesFor
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.common.WeatherDataType
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

class DailyWeatherNetworkCall(
    coordinate: Coordinate,
    unitSystem: UnitSystem?,
    weatherBasePath: String,
    context: Context
) : BaseWeatherNetworkCall(weatherBasePath, context) {
    private companion object {
        /**
         * Data types requested for every day. The list is shared by all instances and is turned
         * into request parameters by parametersAbilitiesFor.
         */
        val fields = listOf(
            WeatherDataType.Temperature,
            WeatherDataType.Precipitation,
            WeatherDataType.PrecipitationProbability,
            WeatherDataType.Wind,
            WeatherDataType.WindDirection,
            WeatherDataType.Humidity,
            WeatherDataType.FeelsLike,
            WeatherDataType.WeatherCode,
            WeatherDataType.Sunset,
            WeatherDataType.Sunrise,
            WeatherDataType.Visibility,
            WeatherDataType.RainAccumulation,
            WeatherDataType.SnowAccumulation,
            WeatherDataType.Pressure
        )
    }

    init {
        abilities.addAll(listOf(
            HttpMethodAbility.get,
            PathAbility("/weather/v1/weather/forecast/daily"),
            ParameterAbility("lat", coordinate.latitude),
            ParameterAbility("lon", coordinate.longitude)
        ))

        // Added after the method, path and coordinate abilities, so field and unit parameters
        // follow lat and lon in the collection.
        abilities.addAll(fields.parametersAbilitiesFor(unitSystem))
    }
}
