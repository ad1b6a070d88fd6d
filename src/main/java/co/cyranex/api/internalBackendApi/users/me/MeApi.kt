package co.cyranex.api.internalBackendApi.users.me

import co.cyranex.api.internalBackendApi.executeForInternalBackend
import co.cyranex.api.internalBackendApi.users.me.meResponse.InternalBackendMeResponse
import co.cyranex.api.internalBackendApi.users.me.meResponse.MeResponse
import co.cyranex.network.INetworkCallExecutor

class MeApi(private val networkCallExecutor: INetworkCallExecutor) : IMeApi {

    /**
     * The body is parsed in the me-response shape and handed on in the form callers use.
     */
    override suspend fun get(): MeResponse =
        networkCallExecutor.executeForInternalBackend(InternalBackendMeResponse::class, MeNetworkCall())
            .toMeResponse()
}
