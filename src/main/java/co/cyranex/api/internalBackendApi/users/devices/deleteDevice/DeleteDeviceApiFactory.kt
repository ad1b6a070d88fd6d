/*
 * Holds one shared DeleteDeviceApi built on the executor from NetworkCallExecutorFactory.
 */
package co.cyranex.api.internalBackendApi.users.devices.deleteDevice

import co.cyranex.network.NetworkCallExecutorFactory

object DeleteDeviceApiFactory {
    val get: IDeleteDeviceApi =
        DeleteDeviceApi(NetworkCallExecutorFactory.get)
}
