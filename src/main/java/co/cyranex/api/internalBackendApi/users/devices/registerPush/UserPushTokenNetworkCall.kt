/*
 * Describes a POST to the device's path that sends the push token, the app version and a fixed
 * Android platform as request parameters.
 */
package co.cyranex.api.internalBackendApi.users.devices.registerPush

import co.cyranex.api.internalBackendApi.BaseInternalBackendNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

class UserPushTokenNetworkCall(firebaseToken: String, deviceId: String, versionCode: String) :
    BaseInternalBackendNetworkCall() {
    init {
        // Besides the method and path, four parameters are added, and only appVersion and
        // fcmPushToken take their values from the arguments.
        abilities.addAll(
            listOf(
                HttpMethodAbility.post,
                PathAbility("/v4/users/me/devices/$deviceId"),
                ParameterAbility("platform", "ANDROID"),
                ParameterAbility("appVersion", versionCode),
                ParameterAbility("fcmPushToken", firebaseToken),
                ParameterAbility("iosPushToken", "")
            )
        )
    }
}
