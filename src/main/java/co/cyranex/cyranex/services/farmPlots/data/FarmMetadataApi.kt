/*
 * Fetches farm metadata by passing the authenticated executor a lambda that builds a
 * FarmMetadataNetworkCall, then returns the FarmMetadataResponse it unwraps.
 */
package co.cyranex.cyranex.services.farmPlots.data

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.executeForWrappedResponse

class FarmMetadataApi(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider
) : IFarmMetadataApi {

    // Runs the call on the default dispatcher and unwraps the WrappedResponse data
    override suspend fun getFarmMetadata(): FarmMetadataResponse =
        authenticatedNetworkCallExecutor.executeForWrappedResponse {
            // The call is built inside the lambda, so the app context is read whenever the
            // executor runs it, not when this API is constructed.
            FarmMetadataNetworkCall(weatherBasePath, appContextProvider.appContext)
        }
}
