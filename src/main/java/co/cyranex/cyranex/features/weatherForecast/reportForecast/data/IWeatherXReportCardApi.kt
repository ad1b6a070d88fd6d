/*
 * Suspending fetch of the report card response for a given coordinate.
 */
package co.cyranex.cyranex.features.weatherForecast.reportForecast.data

import co.cyranex.core.common.Coordinate

interface IWeatherXReportCardApi {
    suspend fun getReportForLocation(coordinate: Coordinate): GetReportCardResponse
}
