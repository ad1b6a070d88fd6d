/*
 * Contract for deleting a device by id and returning the raw response bytes.
 */
package co.cyranex.api.internalBackendApi.users.devices.deleteDevice

interface IDeleteDeviceApi {
    suspend fun deleteDevice(deviceId: String): ByteArray
}
