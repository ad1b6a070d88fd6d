/*
 * Declares one suspending call that fetches current weather for a coordinate as a single timeline
 * point, with an optional unit system.
 */
package co.cyranex.api.weather.realtime

import android.content.Context
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint

interface IRealtimeWeatherApi {
    suspend fun getRealtimeWeather(
        coordinate: Coordinate,
        context: Context,
        unitSystem: UnitSystem? = null,
    ): HYPTimelinePoint
}
