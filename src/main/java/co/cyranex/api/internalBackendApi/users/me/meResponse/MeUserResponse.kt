package co.cyranex.api.internalBackendApi.users.me.meResponse

import co.cyranex.api.internalBackendApi.users.settings.SettingsResponse

/**
 * The user part of MeResponse, produced by InternalBackendMeUserResponse.toMeUserResponse().
 */
class MeUserResponse(val settings: SettingsResponse)
