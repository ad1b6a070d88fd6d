package co.cyranex.api.internalBackendApi.notifications.getNotifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NotificationStatus {
    /**
     * These strings are matched exactly, so each one's case must equal the server's value.
     */
    @SerialName("read")
    Read,

    @SerialName("UNREAD")
    Unread
}
