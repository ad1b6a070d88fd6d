package co.cyranex.api.internalBackendApi.users.me.meResponse

import co.cyranex.api.internalBackendApi.users.settings.InternalBackendSettingsResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Model of the "user" JSON object, keyed by its "settings" field.
 */
@Serializable
class InternalBackendMeUserResponse(
    @SerialName("settings")
    val settings: InternalBackendSettingsResponse,
) {
    fun toMeUserResponse() = MeUserResponse(
        settings = settings.toSettingsResponse(),
    )
}
