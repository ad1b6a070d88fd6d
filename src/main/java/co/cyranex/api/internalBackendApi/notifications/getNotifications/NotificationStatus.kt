package co.cyranex.api.internalBackendApi.notifications.getNotifications

import com.google.gson.annotations.SerializedName

enum class NotificationStatus {
    /**
     * Gson matches these strings exactly, so each one's case must equal the server's value.
     */
    @SerializedName("read")
    Read,

    @SerializedName("UNREAD")
    Unread
}
