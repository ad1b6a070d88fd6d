/*
 * Describes the nowcast request as abilities appended to the base weather call: path, GET method,
 * latitude, longitude and a timestep of 1, then parameters for the requested weather fields. The
 * base class takes the base path and context, and the init block adds everything specific to this
 * request.
 */
package co.cyranex.api.weather.nowcast

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.api.weather.parametersAbilitiesFor
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.common.WeatherDataType
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

const val ONE_MINUTE = 1

internal class NowcastWeatherNetworkCall(
    coordinate: Coordinate,
    context: Context,
    unitSystem: UnitSystem? = null,
    weatherBasePath: String,
) : BaseWeatherNetworkCall(
    weatherBasePath = weatherBasePath,
    context = context,
) {
    private companion object {
        /**
         * Shared by all instances; unlike the realtime list it also asks for WindGust, and its
         * order is the order the field parameters are built in.
         */
        val fields: List<WeatherDataType> = listOf(
            WeatherDataType.Temperature,
            WeatherDataType.Precipitation,
            WeatherDataType.PrecipitationType,
            WeatherDataType.Clouds,
            WeatherDataType.Wind,
            WeatherDataType.FeelsLike,
            WeatherDataType.AirQuality,
            WeatherDataType.WindDirection,
            WeatherDataType.Humidity,
            WeatherDataType.WindGust,
            WeatherDataType.Pressure,
            WeatherDataType.Visibility,
            WeatherDataType.Dewpoint,
        )
    }

    init {
        abilities += listOf<INetworkCallAbility>(
            PathAbility("/weather/v1/weather/nowcast"),
            HttpMethodAbility.get,
            ParameterAbility("lat", coordinate.latitude),
            ParameterAbility("lon", coordinate.longitude),
            ParameterAbility("timestep", ONE_MINUTE),
        )
        // Field parameters come after the fixed ones and are built from this list and the unit
        // system, which is passed on even when null.
        abilities += fields.parametersAbilitiesFor(unitSystem)
    }
}
