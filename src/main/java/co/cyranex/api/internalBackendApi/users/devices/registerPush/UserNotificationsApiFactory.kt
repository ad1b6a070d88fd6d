/*
 * Holds one shared UserNotificationsApi created with the executor from NetworkCallExecutorFactory.
 */
package co.cyranex.api.internalBackendApi.users.devices.registerPush

import co.cyranex.network.NetworkCallExecutorFactory

object UserNotificationsApiFactory {
    val get: IUserNotificationsApi =
        UserNotificationsApi(NetworkCallExecutorFactory.get)
}
