package co.cyranex.api.internalBackendApi.notifications.getNotifications

import com.google.gson.annotations.SerializedName

/**
 * Mirrors the top-level JSON object, whose notifications key holds the array.
 */
internal class GetNotificationsResponse(
    @SerializedName("notifications") val notifications: Array<Notification>
)
