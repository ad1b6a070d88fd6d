/*
 * Builds a POST request to the internal backend that marks a single notification as read.
 */
package co.cyranex.api.internalBackendApi.notifications.read

import co.cyranex.api.internalBackendApi.BaseInternalBackendNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.PathAbility

class ReadNotificationCall(notificationId: String) : BaseInternalBackendNetworkCall() {
    init {
        // This call adds no parameters of its own; the notification id travels only in the path.
        abilities.addAll(
            listOf(
                HttpMethodAbility.post,
                PathAbility("/notifications/v1/notifications/$notificationId/read")
            )
        )
    }
}
