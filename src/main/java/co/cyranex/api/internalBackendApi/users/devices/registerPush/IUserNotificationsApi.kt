/*
 * Contract for sending a Firebase push token and app version for a device.
 */
package co.cyranex.api.internalBackendApi.users.devices.registerPush

interface IUserNotificationsApi {

    suspend fun updateFirebasePushToken(
        firebaseToken: String,
        deviceId: String,
        versionCode: String
    ): ByteArray

}
