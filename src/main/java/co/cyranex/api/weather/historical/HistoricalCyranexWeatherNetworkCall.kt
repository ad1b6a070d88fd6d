/*
 * Builds a GET request for historical weather at one coordinate over a from–to range, sent to the
 * cyranex historical path under weatherBasePath. All request details are appended to the inherited
 * abilities in init, so the request is complete as soon as the object is constructed and needs no
 * further calls. The companion's shared fields list is combined with unitSystem through
 * parametersAbilitiesFor. Those field-based abilities go after the fixed path, method and query
 * abilities.
 */
package co.cyranex.api.weather.historical

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.api.weather.parametersAbilitiesFor
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.common.WeatherDataType
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility
import java.util.Date

/**
 * Requests historical data from the "cyranex" endpoint. timeStep defaults to 1 and is sent
 * unchanged as "timestep"; context is only passed to the base call.
 */
class HistoricalCyranexWeatherNetworkCall(
    coordinate: Coordinate,
    from: Date,
    to: Date,
    context: Context,
    unitSystem: UnitSystem? = null,
    weatherBasePath: String,
    timeStep: Int = 1
) : BaseWeatherNetworkCall(weatherBasePath, context) {
    //region Static props

    companion object {
        /**
         * Thirteen data types, shared by every instance; the station call's list holds ten of
         * these.
         */
        val fields = listOf(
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
            WeatherDataType.Dewpoint
        )
    }
    //endregion

    init {
        // The base constructor runs before this init, so these abilities are added after any it
        // already set up. The list + keeps the fixed abilities ahead of the field-derived ones.
        abilities += listOf(
            PathAbility("/weather/v1/weather/historical/cyranex"),
            HttpMethodAbility.get,
            ParameterAbility("lat", coordinate.latitude),
            ParameterAbility("lon", coordinate.longitude),
            ParameterAbility("start_time", from),
            ParameterAbility("end_time", to),
            ParameterAbility("timestep", timeStep)
        ) + fields.parametersAbilitiesFor(unitSystem)
    }
}
