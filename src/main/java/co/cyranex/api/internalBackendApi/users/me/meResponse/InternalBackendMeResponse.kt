/*
 * Wire model for the /v4/users/me JSON; toMeResponse builds the app-side MeResponse by converting
 * the nested user.
 */
package co.cyranex.api.internalBackendApi.users.me.meResponse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model keyed by the "user" JSON field.
 */
@Serializable
class InternalBackendMeResponse(
    @SerialName("user")
    val user: InternalBackendMeUserResponse,
) {
    fun toMeResponse() = MeResponse(
        user = user.toMeUserResponse(),
    )
}
