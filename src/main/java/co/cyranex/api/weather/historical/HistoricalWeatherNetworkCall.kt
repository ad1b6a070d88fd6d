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
 * Requests historical data from the "station" endpoint. Unlike the cyranex call, it sends no
 * "timestep" parameter.
 */
class HistoricalWeatherNetworkCall(
    coordinate: Coordinate,
    from: Date,
    to: Date,
    context: Context,
    unitSystem: UnitSystem? = null,
    weatherBasePath: String
) : BaseWeatherNetworkCall(weatherBasePath, context) {
    //region Static props
    companion object {
        /**
         * This is a subset of the cyranex call's fields. It leaves out FeelsLike, AirQuality and
         * Humidity.
         */
        val fields = listOf(
            WeatherDataType.Temperature,
            WeatherDataType.Precipitation,
            WeatherDataType.PrecipitationType,
            WeatherDataType.Clouds,
            WeatherDataType.Wind,
            WeatherDataType.WindDirection,
            WeatherDataType.WindGust,
            WeatherDataType.Pressure,
            WeatherDataType.Visibility,
            WeatherDataType.Dewpoint
        )
    }
    //endregion

    init {
        // Abilities are appended to what the base call set up. The field and unit parameters come
        // last, from parametersAbilitiesFor.
        abilities += listOf(
            PathAbility("/weather/v1/weather/historical/station"),
            HttpMethodAbility.get,
            ParameterAbility("lat", coordinate.latitude),
            ParameterAbility("lon", coordinate.longitude),
            ParameterAbility("start_time", from),
            ParameterAbility("end_time", to)
        ) + fields.parametersAbilitiesFor(unitSystem)
    }
}
