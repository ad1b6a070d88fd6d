package co.cyranex.api.internalBackendApi.users.refreshToken

import kotlinx.serialization.Serializable

/**
 * Body of the renew-token answer; no field of it is read.
 */
@Serializable
class RefreshTokenResponse
