/*
 * Describes a DELETE request whose path ends with the given device id, under the same devices path
 * that push token registration posts to.
 */
package co.cyranex.api.internalBackendApi.users.devices.deleteDevice

import co.cyranex.api.internalBackendApi.BaseInternalBackendNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.PathAbility

class DeleteDeviceNetworkCall(deviceId: String) : BaseInternalBackendNetworkCall() {
    init {
        abilities.addAll(
            listOf(
                HttpMethodAbility.delete,
                PathAbility("/v4/users/me/devices/$deviceId")
            )
        )
    }
}
