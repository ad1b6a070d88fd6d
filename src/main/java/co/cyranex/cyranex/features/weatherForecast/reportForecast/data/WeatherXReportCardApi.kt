/*
 * Fetches a location's report card through the authenticated call executor, which runs a
 * GetReportCardNetworkCall and returns its wrapped response as GetReportCardResponse.
 */
package co.cyranex.cyranex.features.weatherForecast.reportForecast.data

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.executeForWrappedResponse
import co.cyranex.core.common.Coordinate

class WeatherXReportCardApi(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider
): IWeatherXReportCardApi {

    override suspend fun getReportForLocation(coordinate: Coordinate): GetReportCardResponse {

        return authenticatedNetworkCallExecutor.executeForWrappedResponse<GetReportCardResponse> {
            // The call is created only when the executor runs this lambda, so the app context is
            // read then rather than when the API object is built.
            GetReportCardNetworkCall(
                coordinate = coordinate,
                weatherBasePath = weatherBasePath,
                context = appContextProvider.appContext
            )
        }
    }
}
