/*
 * Reads and writes user settings. getSettings fetches the user record, decodes it as
 * InternalBackendMeResponse and returns only the settings from its converted form. patchSettings
 * converts the given settings to the wire form and runs the PUT through the plain execute path,
 * discarding any result.
 */
package co.cyranex.api.internalBackendApi.users.settings

import co.cyranex.api.internalBackendApi.executeForInternalBackend
import co.cyranex.api.internalBackendApi.users.me.meResponse.InternalBackendMeResponse
import co.cyranex.network.INetworkCallExecutor

class UserSettingsApi(private val networkCallExecutor: INetworkCallExecutor) : IUserSettingsApi {

    override suspend fun getSettings(userId: String): SettingsResponse {
        val call = GetSettingsNetworkCall(userId)
        return networkCallExecutor.executeForInternalBackend(InternalBackendMeResponse::class, call)
            .toMeResponse()
            .user.settings
    }

    override suspend fun patchSettings(settingsResponse: SettingsResponse) {
        networkCallExecutor.execute(PatchSettingsNetworkCall(InternalBackendSettingsResponse.fromSettingsResponse(settingsResponse)))
    }
}
