package co.cyranex.cyranex.services.personalFeed.data

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.executeForWrappedResponse

internal class PersonalFeedApi(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider
) : IPersonalFeedApi {

    /**
     * The executor runs the call built in this lambda; its generic result type is inferred from
     * this method's GetPersonalFeedResponse return type.
     */
    override suspend fun getPersonalFeed(): GetPersonalFeedResponse =
        authenticatedNetworkCallExecutor.executeForWrappedResponse {
            GetPersonalFeedNetworkCall(
                weatherBasePath,
                appContextProvider.appContext
            )
        }
}
