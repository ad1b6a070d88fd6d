/*
 * Fetches hourly forecast points for a coordinate by building a HourlyWeatherNetworkCall and
 * passing it to the injected executor.
 */
package co.cyranex.api.weather.hourly

import android.content.Context

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.models.publicApi.HYPForecastPoint
import co.cyranex.network.INetworkCallExecutor

class HourlyWeatherApi(
    private val networkCallExecutor: INetworkCallExecutor,
    private val weatherBasePath: String
) : IHourlyWeatherApi {
    /**
     * The hourly call's constructor takes context before unitSystem, unlike the daily call, so
     * keep this argument order when editing; the body is decoded as an array of HYPForecastPoint.
     */
    override suspend fun getHourlyWeather(
        coordinate: Coordinate,
        context: Context,
        unitSystem: UnitSystem?
    ): Array<HYPForecastPoint> =
        networkCallExecutor.execute(
            Array<HYPForecastPoint>::class,
            HourlyWeatherNetworkCall(coordinate, context, unitSystem, weatherBasePath)
        )
}
