/*
 * Contract for fetching daily forecast points at a coordinate as a suspending call; unitSystem
 * defaults to null, so callers may omit it.
 */
package co.cyranex.api.weather.daily

import android.content.Context

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint

interface IDailyWeatherApi {
    suspend fun getDailyWeather(
        coordinate: Coordinate,
        context: Context,
        unitSystem: UnitSystem? = null
    ): Array<HYPDailyForecastPoint>
}
