/*
 * Describes the extra details attached to a notification, such as the insight name and priority,
 * the alert type and the triggered conditions.
 */
package co.cyranex.api.internalBackendApi.notifications.getNotifications

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both dates are Contextual, so the Json instance must register a Date serializer or decoding
 * fails.
 */
@Serializable
data class NotificationMetadata(
    @SerialName("expectedTime") @Contextual val expectedTime: Date,
    @SerialName("locationId") val locationId: String,
    @SerialName("insightName") val insightName: String,
    @SerialName("insightPriority") val insightPriority: InsightPriority,
    @SerialName("priorNoticeMinutes") val priorNoticeMinutes: String?,
    @SerialName("type") val type: AlertType,
    @SerialName("triggeredConditions") val triggeredConditions: List<TriggeredCondition>,
    @SerialName("creatorId") val creatorId: String
)
