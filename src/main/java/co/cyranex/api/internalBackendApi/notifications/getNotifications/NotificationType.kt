/*
 * Lists the notification types, and alert is the only value that decodes.
 */
package co.cyranex.api.internalBackendApi.notifications.getNotifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NotificationType {
    @SerialName("alert")
    Alert
}
