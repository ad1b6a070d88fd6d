/*
 * Serializable notification action data that carries a calendar event and can pack itself into an
 * Android Bundle.
 */
package co.cyranex.cyranex.services.notifications.data.actionDataTypes

import android.os.Bundle
import androidx.core.os.bundleOf
import co.cyranex.cyranex.features.calendar.data.CalendarEvent
import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.notifications.domain.AHYPActionData
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
class HYPActionCalendarAlert (
    val event: CalendarEvent
): AHYPActionData() {
    override val actionType: HYPNotificationActionType = HYPNotificationActionType.ActionCalendarAlert

    /**
     * Puts the action type under "hypActionType" and the event, encoded to a JSON string by the
     * provider's serializer, under "event"; a reader must use these exact keys and decode the
     * event string.
     */
    override fun createBundle(): Bundle {
        return bundleOf(
            "hypActionType" to actionType,
            "event" to KotlinXJsonSerializerProvider.get.encodeToString(event)
        )
    }
}
