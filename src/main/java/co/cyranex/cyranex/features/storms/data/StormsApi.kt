/*
 * Implements IStormsApi by building storm network calls and passing them to an authenticated call
 * executor, which returns the typed response. Each call is built inside the lambda, so the app
 * context is read only when the executor runs it.
 */
package co.cyranex.cyranex.features.storms.data

import co.cyranex.cyranex.features.storms.domain.Storm
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.executeForWrappedResponse
import co.cyranex.core.common.Coordinate

class StormsApi(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider
): IStormsApi {

    override suspend fun getSpecificStormForecastFor(coordinate: Coordinate): GetSpecificStormForecastResponse {
        // The response type argument is inferred from this function's declared return type.
        return authenticatedNetworkCallExecutor.executeForWrappedResponse {
            GetSpecificStormForecastNetworkCall(coordinate, weatherBasePath, appContextProvider.appContext)
        }
    }

    override suspend fun getGlobalStorms(): List<Storm> {
        // The type argument is written out because the response is not returned as is; only its
        // storms list is.
        return authenticatedNetworkCallExecutor.executeForWrappedResponse<AllStormsResponse> {
            GetAllStormsNetworkCall(weatherBasePath, appContextProvider.appContext)
        }.storms
    }
}
