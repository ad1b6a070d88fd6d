/*
 * Declares suspending operations that run a network call built by a caller-given factory,
 * returning raw text or a typed result.
 */
package co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain

import co.cyranex.network.INetworkCall
import kotlin.reflect.KClass

interface IAuthenticatedNetworkCallExecutor {
    suspend fun executeForRawStringResponse(
        callCreationFunction: suspend () -> INetworkCall
    ): String

    /**
     * Unlike the raw-string variant, this factory cannot suspend, and type names the returned
     * class.
     */
    suspend fun <ResponseType : Any> execute(
        type: KClass<ResponseType>,
        callCreationFunction: () -> INetworkCall
    ): ResponseType
}
