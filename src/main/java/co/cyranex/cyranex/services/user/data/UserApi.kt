/*
 * Sends a user update to the server: the user is turned into JSON, then wrapped in a network call
 * that runs through the authenticated executor.
 */
package co.cyranex.cyranex.services.user.data

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.core.extensions.toJSONObject

class UserApi(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider
) : IUserApi {

    override suspend fun updateUser(user: User) {
        val userJson = user.toJSONObject()
        // The result type is Unit, so updateUser gives nothing back from the response.
        authenticatedNetworkCallExecutor.execute(Unit::class) {
            UpdateUserNetworkCall(userJson, weatherBasePath, appContextProvider.appContext)
        }
    }
}
