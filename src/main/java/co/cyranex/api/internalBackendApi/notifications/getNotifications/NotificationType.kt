package co.cyranex.api.internalBackendApi.notifications.getNotifications

import com.google.gson.annotations.SerializedName

enum class NotificationType {
    /**
     * Alert is the only type declared.
     */
    @SerializedName("alert")
    Alert
}
