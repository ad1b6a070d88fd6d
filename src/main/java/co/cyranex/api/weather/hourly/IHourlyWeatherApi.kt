/*
 * Contract for a suspending fetch of hourly forecast points at a coordinate; unitSystem defaults
 * to null so callers may omit it.
 */
package co.cyranex.api.weather.hourly

import android.content.Context

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.models.publicApi.HYPForecastPoint

interface IHourlyWeatherApi {
    suspend fun getHourlyWeather(
        coordinate: Coordinate,
        context: Context,
        unitSystem: UnitSystem? = null
    ): Array<HYPForecastPoint>
}
