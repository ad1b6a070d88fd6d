package co.cyranex.api.internalBackendApi.notifications.getNotifications

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are named in SerialName, so Kotlin property names can be renamed
 * freely.
 */
@Serializable
data class Notification(
    @SerialName("id") val id: String,
    @SerialName("title") val title: String,
    @SerialName("status") val status: NotificationStatus,
    @SerialName("type") val type: NotificationType,
    @SerialName("notificationTime") @Contextual val notificationTime: Date,
    @SerialName("description") val description: String,
    @SerialName("metadata") val metadata: NotificationMetadata
)
