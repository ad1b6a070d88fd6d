/*
 * Contract for a suspending fetch of timeline points for a coordinate between from and to;
 * unitSystem defaults to null so it may be omitted.
 */
package co.cyranex.api.weather.historical

import android.content.Context

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint

import java.util.Date

interface IHistoricalCyranexWeatherApi {
    suspend fun getHistoricalWeather(
        coordinate: Coordinate,
        from: Date,
        to: Date,
        context: Context,
        unitSystem: UnitSystem? = null
    ): Array<HYPTimelinePoint>
}
