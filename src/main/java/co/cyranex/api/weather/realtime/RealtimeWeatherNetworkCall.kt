/*
 * Describes the realtime request as abilities appended to the base weather call: path, GET method,
 * latitude and longitude, then parameters built from the field list and the unit system. Unlike
 * the nowcast request, it sends no timestep.
 */
package co.cyranex.api.weather.realtime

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

internal class RealtimeWeatherNetworkCall(
    coordinate: Coordinate,
    context: Context,
    unitSystem: UnitSystem? = null,
    weatherBasePath: String,
) : BaseWeatherNetworkCall(
    weatherBasePath = weatherBasePath,
    context = context,
) {
    companion object {
        /**
         * Public through the companion, so other code can read it; it asks for the same fields as
         * nowcast except WindGust, in a different order.
         */
        val fields: List<WeatherDataType> = listOf(
            WeatherDataType.Temperature,
            WeatherDataType.Precipitation,
            WeatherDataType.PrecipitationType,
            WeatherDataType.Clouds,
            WeatherDataType.Wind,
            WeatherDataType.WindDirection,
            WeatherDataType.Humidity,
            WeatherDataType.FeelsLike,
            WeatherDataType.AirQuality,
            WeatherDataType.Dewpoint,
            WeatherDataType.Pressure,
            WeatherDataType.Visibility,
        )
    }

    init {
        abilities += listOf<INetworkCallAbility>(
            PathAbility("/weather/v1/weather/realtime"),
            HttpMethodAbility.get,
            ParameterAbility("lat", coordinate.latitude),
            ParameterAbility("lon", coordinate.longitude),
        )
        // Appended after the fixed abilities; a null unit system is passed on unchanged.
        abilities += fields.parametersAbilitiesFor(unitSystem)
    }
}
