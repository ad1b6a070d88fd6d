/*
 * Deletes a device on the backend by passing a DeleteDeviceNetworkCall to the injected executor
 * and returning the raw response bytes.
 */
package co.cyranex.api.internalBackendApi.users.devices.deleteDevice

import co.cyranex.network.INetworkCallExecutor
import kotlinx.coroutines.coroutineScope

class DeleteDeviceApi(private val networkCallExecutor: INetworkCallExecutor) : IDeleteDeviceApi {

    override suspend fun deleteDevice(deviceId: String): ByteArray {
        return coroutineScope {
            networkCallExecutor.execute(DeleteDeviceNetworkCall(deviceId))
        }
    }
}
