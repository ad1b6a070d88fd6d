/*
 * Implements the nowcast call by building a NowcastWeatherNetworkCall for each request and handing
 * it to the shared executor.
 */
package co.cyranex.api.weather.nowcast

import android.content.Context
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.network.INetworkCallExecutor

internal class NowcastWeatherApi(
    private val networkCallExecutor: INetworkCallExecutor,
    private val weatherBasePath: String,
) : INowcastWeatherApi {

    /**
     * A fresh call object per request keeps coordinate, context and unit system from carrying over
     * between requests; the array class tells the executor which type to return.
     */
    override suspend fun getNowcastWeather(
        coordinate: Coordinate,
        context: Context,
        unitSystem: UnitSystem?,
    ): Array<HYPTimelinePoint> =
        networkCallExecutor.execute(
            type = Array<HYPTimelinePoint>::class,
            call = NowcastWeatherNetworkCall(
                coordinate = coordinate,
                weatherBasePath = weatherBasePath,
                context = context,
                unitSystem = unitSystem,
            ),
        )
}
