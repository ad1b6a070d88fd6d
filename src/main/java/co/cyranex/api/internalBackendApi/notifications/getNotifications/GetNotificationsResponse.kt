/*
 * Wraps the array read from the notifications key of the list reply.
 */
package co.cyranex.api.internalBackendApi.notifications.getNotifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class GetNotificationsResponse(
    @SerialName("notifications") val notifications: Array<Notification>
)
