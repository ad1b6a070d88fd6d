/*
 * Wraps a network call executor so each request first waits for user authentication, then builds
 * the call and runs it. It returns either the raw response string or the response decoded to a
 * given type.
 */
package co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain

import co.cyranex.cyranex.services.authentication.IUserAuthenticator
import co.cyranex.network.INetworkCall
import co.cyranex.network.INetworkCallExecutor
import kotlin.reflect.KClass

class AuthenticatedNetworkCallExecutor(
    private val userAuthenticator: IUserAuthenticator,
    private val networkCallExecutor: INetworkCallExecutor
): IAuthenticatedNetworkCallExecutor {

    override suspend fun executeForRawStringResponse(callCreationFunction: suspend () -> INetworkCall): String {
        // Runs before the call is created, so if authentication throws, no call is built or sent.
        userAuthenticator.suspendingAuthenticate()
        return networkCallExecutor.executeString(callCreationFunction())
    }

    override suspend fun <ResponseType : Any> execute(
        type: KClass<ResponseType>,
        callCreationFunction: () -> INetworkCall
    ): ResponseType {
        userAuthenticator.suspendingAuthenticate()
        return networkCallExecutor.execute(type, callCreationFunction())
    }

}
