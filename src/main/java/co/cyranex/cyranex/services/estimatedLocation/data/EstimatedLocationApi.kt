/*
 * Fetches an estimated location by building a network call from the weather base path and app
 * context and running it through the authenticated call executor.
 */
package co.cyranex.cyranex.services.estimatedLocation.data

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.executeForWrappedResponse

class EstimatedLocationApi(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider,
) : IEstimatedLocationApi {

    override suspend fun getEstimatedLocation(): GetEstimatedLocationResponse =
        authenticatedNetworkCallExecutor.executeForWrappedResponse {
            // The call is built inside the lambda, so it is created, and the app context read,
            // only when the executor invokes it, not when this API is constructed.
            GetEstimatedLocationNetworkCall(
                weatherBasePath = weatherBasePath,
                context = appContextProvider.appContext,
            )
        }
}
