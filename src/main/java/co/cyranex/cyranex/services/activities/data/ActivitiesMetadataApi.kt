/*
 * Fetches activities metadata by giving the authenticated executor a builder for the activities
 * request and returning the ActivitiesMetadata it decodes from the wrapped response.
 */
package co.cyranex.cyranex.services.activities.data

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.executeForWrappedResponse

class ActivitiesMetadataApi(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider
) : IActivitiesMetadataApi {
    override suspend fun getActivitiesMetadata(): ActivitiesMetadata {
        // Fetches the raw response and decodes its wrapped data on the default dispatcher
        return authenticatedNetworkCallExecutor
            .executeForWrappedResponse<ActivitiesMetadata> {
                // The call is built inside the lambda, so the application context is read only
                // when the executor runs the block, not when this method is entered.
                ActivitiesMetadataNetworkCall(
                    weatherBasePath,
                    appContextProvider.appContext
                )
            }
    }

}
