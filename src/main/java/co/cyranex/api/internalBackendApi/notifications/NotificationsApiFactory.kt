/*
 * Holds one shared notifications API, created on first access with the shared executor.
 */
package co.cyranex.api.internalBackendApi.notifications

import co.cyranex.network.NetworkCallExecutorFactory

object NotificationsApiFactory {
    val get: INotificationsApi = NotificationsApi(NetworkCallExecutorFactory.get)
}
