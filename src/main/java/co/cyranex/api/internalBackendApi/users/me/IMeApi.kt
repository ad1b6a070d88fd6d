package co.cyranex.api.internalBackendApi.users.me

import co.cyranex.api.internalBackendApi.users.me.meResponse.MeResponse

/**
 * Fetches the signed-in user.
 */
interface IMeApi {
    suspend fun get(): MeResponse
}
