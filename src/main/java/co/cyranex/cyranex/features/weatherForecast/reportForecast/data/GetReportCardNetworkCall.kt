/*
 * Builds a GET request to the getReportCard path that sends the coordinate's latitude and
 * longitude as lat and lon. These are added to the abilities inherited from
 * BaseWeatherNetworkCall, which receives the base path and context.
 */
package co.cyranex.cyranex.features.weatherForecast.reportForecast.data

import android.content.Context

import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.core.common.Coordinate
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

class GetReportCardNetworkCall(coordinate: Coordinate, weatherBasePath: String, context: Context) : BaseWeatherNetworkCall(weatherBasePath, context) {
    init {
        abilities.addAll(
            listOf(
                HttpMethodAbility.get,
                PathAbility("/getReportCard"),
                ParameterAbility("lat", coordinate.latitude),
                ParameterAbility("lon", coordinate.longitude),
            )
        )
    }
}
