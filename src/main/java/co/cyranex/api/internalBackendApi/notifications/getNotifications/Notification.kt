package co.cyranex.api.internalBackendApi.notifications.getNotifications

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson matches the JSON keys named in SerializedName, so Kotlin property names can be renamed
 * freely.
 */
data class Notification(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("status") val status: NotificationStatus,
    @SerializedName("type") val type: NotificationType,
    @SerializedName("notificationTime") val notificationTime: Date,
    @SerializedName("description") val description: String,
    @SerializedName("metadata") val metadata: NotificationMetadata
)
