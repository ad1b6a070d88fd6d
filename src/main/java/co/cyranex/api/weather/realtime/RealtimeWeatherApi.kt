/*
 * Implements the realtime call by building a RealtimeWeatherNetworkCall for each request and
 * passing it to the shared executor.
 */
package co.cyranex.api.weather.realtime

import android.content.Context
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.network.INetworkCallExecutor

internal class RealtimeWeatherApi(
    private val networkCallExecutor: INetworkCallExecutor,
    private val weatherBasePath: String,
) : IRealtimeWeatherApi {

    /**
     * Unlike the nowcast API, this asks the executor for a single HYPTimelinePoint rather than an
     * array; a null unit system goes straight to the call.
     */
    override suspend fun getRealtimeWeather(
        coordinate: Coordinate,
        context: Context,
        unitSystem: UnitSystem?,
    ): HYPTimelinePoint =
        networkCallExecutor.execute(
            type = HYPTimelinePoint::class,
            call = RealtimeWeatherNetworkCall(
                coordinate = coordinate,
                weatherBasePath = weatherBasePath,
                context = context,
                unitSystem = unitSystem,
            ),
        )
}
