package co.cyranex.api.weather.historical

import android.content.Context

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.models.enterpriseApi.HYPHistoricalPoint

import java.util.Date

interface IHistoricalWeatherApi {
    /**
     * Station history between from and to. unitSystem defaults to null when omitted.
     */
    suspend fun getHistoricalWeather(
        coordinate: Coordinate,
        from: Date,
        to: Date,
        context: Context,
        unitSystem: UnitSystem? = null
    ): Array<HYPHistoricalPoint>
}
