/*
 * Fetches timeline points for a coordinate over a from/to date range. It constructs a
 * HistoricalCyranexWeatherNetworkCall and runs it through the injected executor, which decodes the
 * result as an array of HYPTimelinePoint.
 */
package co.cyranex.api.weather.historical

import android.content.Context

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.network.INetworkCallExecutor

import java.util.Date

class HistoricalCyranexWeatherApi(
    private val networkCallExecutor: INetworkCallExecutor,
    private val weatherBasePath: String
) : IHistoricalCyranexWeatherApi {
    /**
     * The dates, context and unit system are forwarded unchanged along with the stored base path,
     * and a new call object is built on every invocation.
     */
    override suspend fun getHistoricalWeather(
        coordinate: Coordinate,
        from: Date,
        to: Date,
        context: Context,
        unitSystem: UnitSystem?
    ): Array<HYPTimelinePoint> =
        networkCallExecutor.execute(
            Array<HYPTimelinePoint>::class,
            HistoricalCyranexWeatherNetworkCall(
                coordinate,
                from,
                to,
                context,
                unitSystem,
                weatherBasePath
            )
        )
}
