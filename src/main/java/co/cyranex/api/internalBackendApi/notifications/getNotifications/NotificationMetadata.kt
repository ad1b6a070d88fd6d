package co.cyranex.api.internalBackendApi.notifications.getNotifications

import com.google.gson.annotations.SerializedName
import java.util.Date

data class NotificationMetadata(
    @SerializedName("expectedTime") val expectedTime: Date,
    @SerializedName("locationId") val locationId: String,
    @SerializedName("insightName") val insightName: String,
    @SerializedName("insightPriority") val insightPriority: InsightPriority,
    @SerializedName("priorNoticeMinutes") val priorNoticeMinutes: String?,
    @SerializedName("type") val type: AlertType,
    @SerializedName("triggeredConditions") val triggeredConditions: List<TriggeredCondition>,
    @SerializedName("creatorId") val creatorId: String
)
