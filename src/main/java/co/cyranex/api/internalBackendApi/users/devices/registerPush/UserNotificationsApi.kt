/*
 * Registers a Firebase push token for a device by wrapping the three arguments in a
 * UserPushTokenNetworkCall and running it on the injected executor.
 */
package co.cyranex.api.internalBackendApi.users.devices.registerPush

import co.cyranex.network.INetworkCallExecutor
import kotlinx.coroutines.coroutineScope

class UserNotificationsApi(private val networkCallExecutor: INetworkCallExecutor) :
    IUserNotificationsApi {

    override suspend fun updateFirebasePushToken(
        firebaseToken: String,
        deviceId: String,
        versionCode: String
    ): ByteArray {
        // The response bytes are returned as they are, without decoding.
        return coroutineScope {
            networkCallExecutor.execute(
                UserPushTokenNetworkCall(
                    firebaseToken,
                    deviceId,
                    versionCode
                )
            )
        }
    }

}
