/*
 * Fetches daily forecast points for a coordinate by building a new DailyWeatherNetworkCall for
 * each request and passing it to the injected executor.
 */
package co.cyranex.api.weather.daily

import android.content.Context

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.network.INetworkCallExecutor

class DailyWeatherApi(
    private val networkCallExecutor: INetworkCallExecutor,
    private val weatherBasePath: String
) : IDailyWeatherApi {
    /**
     * A null unitSystem is passed through unchanged, and the executor is told to decode the
     * response body as an array of HYPDailyForecastPoint.
     */
    override suspend fun getDailyWeather(
        coordinate: Coordinate,
        context: Context,
        unitSystem: UnitSystem?
    ): Array<HYPDailyForecastPoint> =
        networkCallExecutor.execute(
            Array<HYPDailyForecastPoint>::class,
            DailyWeatherNetworkCall(coordinate, unitSystem, weatherBasePath, context)
        )
}
