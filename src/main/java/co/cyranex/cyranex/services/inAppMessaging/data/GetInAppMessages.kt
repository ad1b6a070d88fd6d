/*
 * Fetches in-app messages by handing the authenticated executor a factory that builds a
 * GetInAppMessagesCall. The factory uses the weather base path and the app context.
 */
package co.cyranex.cyranex.services.inAppMessaging.data

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.executeForWrappedResponse

class GetInAppMessages(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider
) : IGetInAppMessagesApi {

    override suspend fun getInAppMessages(): GetInAppMessagesResponse {
        return authenticatedNetworkCallExecutor.executeForWrappedResponse {
            // The context is read when the lambda runs, not when this object is built.
            GetInAppMessagesCall(weatherBasePath, appContextProvider.appContext)
        }
    }
}
