/*
 * Holds one shared UserSettingsApi, built on first access with the shared executor.
 */
package co.cyranex.api.internalBackendApi.users.settings

import co.cyranex.network.NetworkCallExecutorFactory

object UserSettingsApiFactory {
    val get: IUserSettingsApi = UserSettingsApi(NetworkCallExecutorFactory.get)
}
