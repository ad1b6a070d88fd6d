/*
 * Renews the access token by sending a new RefreshTokenNetworkCall on each call, so the saved
 * token is read at call time, and returns the decoded RefreshTokenResponse.
 */
package co.cyranex.api.internalBackendApi.users.refreshToken

import co.cyranex.api.internalBackendApi.executeForInternalBackend
import co.cyranex.network.INetworkCallExecutor

class RefreshTokenApi(private val networkCallExecutor: INetworkCallExecutor) : IRefreshTokenApi {
    override suspend fun refreshToken(): RefreshTokenResponse {

        val call = RefreshTokenNetworkCall()
        return networkCallExecutor.executeForInternalBackend(RefreshTokenResponse::class, call)
    }
}
