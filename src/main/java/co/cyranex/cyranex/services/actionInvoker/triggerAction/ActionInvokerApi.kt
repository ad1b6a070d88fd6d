/*
 * Requests an action invoker scheme for a given type and payload. Each call builds a fresh scheme
 * network call and hands it to the authenticated executor's executeForWrappedResponse, whose
 * result is returned as the scheme response.
 */
package co.cyranex.cyranex.services.actionInvoker.triggerAction

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.executeForWrappedResponse

class ActionInvokerApi(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider
) : IActionInvokerApi {

  override suspend fun getScheme(type: String, payload: String): GetActionInvokerSchemeResponse =
      authenticatedNetworkCallExecutor.executeForWrappedResponse {
        // The app context is read each time this lambda runs, not stored when the API is
        // constructed.
        GetActionInvokerSchemeNetworkCall(weatherBasePath, appContextProvider.appContext, type, payload)
      }
}
