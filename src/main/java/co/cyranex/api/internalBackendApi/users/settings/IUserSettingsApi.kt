/*
 * Reads one user's settings by id and writes settings back; both calls suspend.
 */
package co.cyranex.api.internalBackendApi.users.settings

/**
 *  Api interface for users
 */
interface IUserSettingsApi {

    suspend fun getSettings(userId: String): SettingsResponse

    suspend fun patchSettings(settingsResponse: SettingsResponse)

}
