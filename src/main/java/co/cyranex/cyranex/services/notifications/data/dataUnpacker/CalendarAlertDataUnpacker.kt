/*
 * Turns a notification Bundle back into a CalendarEvent by reading the JSON string under the
 * "event" key and decoding it. As an INotificationBundleUnpacker it hands back the result as Any?.
 * A missing key, a decoder result of null or any thrown Exception each end in a log entry and a
 * null return.
 */
package co.cyranex.cyranex.services.notifications.data.dataUnpacker

import android.os.Bundle
import co.cyranex.cyranex.features.calendar.data.CalendarEvent
import co.cyranex.cyranex.services.notifications.domain.INotificationBundleUnpacker
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.warning
import co.cyranex.core.serialization.JsonSerializer

private const val TAG = "CalendarAlertDataUnpacker"

internal class CalendarAlertDataUnpacker : INotificationBundleUnpacker {

    override fun unpackAnyBundle(bundle: Bundle): Any? {
        try {
            val json = bundle.getString("event")
            if (json == null) {
                LoggerFactory.get.warning(TAG, "Failed to unpack calendar event data - no data was found in the bundle for the given key")
                return null
            }

            // A null here means the string was present but could not be turned into an object; the
            // JSON is logged for diagnosis.
            val notificationData = JsonSerializer.decodeFromStringNullableBlocking<CalendarEvent>(json)
            if (notificationData == null) {
                LoggerFactory.get.warning(TAG, "Failed to unpack calendar event data - failed to construct an object for the given json string [$json]")
                return null
            }

            return notificationData
        } catch (e: Exception) {
            // Failures here are logged at error level and then fall through to the final null.
            LoggerFactory.get.error(TAG, "Failed to unpack calendar event data - $e")
        }

        return null
    }
}
