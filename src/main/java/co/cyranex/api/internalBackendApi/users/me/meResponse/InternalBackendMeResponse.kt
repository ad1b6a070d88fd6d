package co.cyranex.api.internalBackendApi.users.me.meResponse

import com.google.gson.annotations.SerializedName

/**
 * Gson model keyed by the "user" JSON field.
 */
class InternalBackendMeResponse(
    @SerializedName("user")
    val user: InternalBackendMeUserResponse,
) {
    /**
     * Maps the parsed model to the MeResponse used by callers.
     */
    fun toMeResponse() = MeResponse(
        user = user.toMeUserResponse(),
    )
}
