/*
 * Declares one suspending call that fetches a nowcast for a coordinate as an array of timeline
 * points, with an optional unit system.
 */
package co.cyranex.api.weather.nowcast

import android.content.Context
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint

interface INowcastWeatherApi {
    suspend fun getNowcastWeather(
        coordinate: Coordinate,
        context: Context,
        unitSystem: UnitSystem? = null,
    ): Array<HYPTimelinePoint>
}
