/*
 * Fetches unified weather for a coordinate by wrapping the request in a UnifiedWeatherDataCall and
 * passing it to the authenticated call executor, which returns it typed as
 * UnifiedWeatherDataResponse.
 */
package co.cyranex.cyranex.services.weather.data.unified

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem

class UnifiedCCWeatherApi(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider
) : IUnifiedCCWeatherApi {
    override suspend fun getUnifiedWeather(
        coordinate: Coordinate,
        unitSystem: UnitSystem,
        minutesFromGmt: Long,
        reasonForCalling: String,
        activityIds: List<String>,
        getDefaultWeatherTypes: Boolean
    ): UnifiedWeatherDataResponse {
        // The call is built inside the lambda, so the executor controls when it is constructed,
        // and the app context is read from the provider only then.
        return authenticatedNetworkCallExecutor.execute(UnifiedWeatherDataResponse::class) {
            // Arguments follow the call's constructor order, which puts activityIds before
            // minutesFromGmt, unlike this method's parameters.
            UnifiedWeatherDataCall(
                coordinate,
                unitSystem,
                activityIds,
                minutesFromGmt,
                reasonForCalling,
                getDefaultWeatherTypes,
                weatherBasePath,
                appContextProvider.appContext
            )
        }
    }
}
