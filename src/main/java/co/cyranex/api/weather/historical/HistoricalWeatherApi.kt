package co.cyranex.api.weather.historical

import android.content.Context
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.models.enterpriseApi.HYPHistoricalPoint
import co.cyranex.network.INetworkCallExecutor
import java.util.Date

/**
 * Always builds the station call (HistoricalWeatherNetworkCall), not the cyranex one, and
 * decodes the response as an array of HYPHistoricalPoint.
 */
class HistoricalWeatherApi(
    private val networkCallExecutor: INetworkCallExecutor,
    private val weatherBasePath: String
) : IHistoricalWeatherApi {

    //region Overrides
    override suspend fun getHistoricalWeather(
        coordinate: Coordinate,
        from: Date,
        to: Date,
        context: Context,
        unitSystem: UnitSystem?
    ) = networkCallExecutor.execute(
        Array<HYPHistoricalPoint>::class,
        HistoricalWeatherNetworkCall(coordinate, from, to, context, unitSystem, weatherBasePath)
    )
    //endregion
}
