/*
 * Holds one shared RefreshTokenApi, built on first access with the shared executor.
 */
package co.cyranex.api.internalBackendApi.users.refreshToken

import co.cyranex.network.NetworkCallExecutorFactory

object RefreshTokenApiFactory {
    val get: IRefreshTokenApi = RefreshTokenApi(NetworkCallExecutorFactory.get)
}
