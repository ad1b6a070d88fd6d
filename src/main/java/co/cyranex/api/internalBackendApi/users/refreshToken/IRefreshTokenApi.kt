package co.cyranex.api.internalBackendApi.users.refreshToken

/**
 *  Api interface for renewing the user's access token
 */
interface IRefreshTokenApi {

    /**
     * Takes no arguments; the network call reads the saved token itself.
     */
    suspend fun refreshToken(): RefreshTokenResponse
}
