/*
 * Fetches historical weather points for a coordinate and date range, holding the request until
 * user authentication has completed and then delegating to the underlying historical weather API.
 */
package co.cyranex.cyranex.services.weather.data

import android.content.Context
import co.cyranex.api.weather.historical.IHistoricalWeatherApi
import co.cyranex.cyranex.services.authentication.IUserAuthenticator
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.debug
import co.cyranex.core.models.enterpriseApi.HYPHistoricalPoint
import java.util.Date

class HistoricalCCWeatherApi(
    private val historicalWeatherApi: IHistoricalWeatherApi,
    private val userAuthenticator: IUserAuthenticator
) : IHistoricalCCWeatherApi {
    override suspend fun getHistoricalWeather(
        coordinate: Coordinate,
        from: Date,
        to: Date,
        context: Context,
        unitSystem: UnitSystem
    ): Array<HYPHistoricalPoint> {
        // Logged before the suspending wait, so a slow authentication is visible in the debug log.
        logWaitingForAuthentication()

        // Suspends until authentication returns; the API call below runs only afterwards, and if
        // this throws, the call is skipped.
        userAuthenticator.suspendingAuthenticate()

        return historicalWeatherApi.getHistoricalWeather(
            coordinate,
            from,
            to,
            context,
            unitSystem
        )
    }
    private fun logWaitingForAuthentication() {
        val functionName = "getHistoricalWeather"
        LoggerFactory.get.debug(
            "HistoricalCCWeatherApi",
            "Waiting for authentication to execute weather call [$functionName]..."
        )
    }
}
