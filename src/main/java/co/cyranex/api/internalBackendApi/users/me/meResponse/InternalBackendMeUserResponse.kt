package co.cyranex.api.internalBackendApi.users.me.meResponse

import co.cyranex.api.internalBackendApi.users.settings.InternalBackendSettingsResponse
import com.google.gson.annotations.SerializedName

/**
 * Gson model of the "user" JSON object, keyed by its "settings" field.
 */
class InternalBackendMeUserResponse(
    @SerializedName("settings")
    val settings: InternalBackendSettingsResponse,
) {
    fun toMeUserResponse() = MeUserResponse(
        settings = settings.toSettingsResponse(),
    )
}
