/*
 * Converts java.util.Date for kotlinx.serialization. Writing emits the epoch milliseconds as a
 * long. Reading first tries an ISO 8601 string, then a long, and after logging an error finally
 * falls back to SystemDate.now().
 */
package co.cyranex.core.serialization

import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.isDateStringInFormat
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParsePosition
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

private const val TAG = "KotlinXDateTypeAdapter"

object DateTypeSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeLong(value.time)
    }

    // Deserialize string timestamp to Date
    override fun deserialize(decoder: Decoder): Date {
        try {
            val stringValue = decoder.decodeString()
            val date = ISO8601Utils.parse(stringValue, ParsePosition(0))
            // Date.hours works in the default time zone, so a date-only value is moved from its
            // parsed start of day to noon local time on that day.
            if (stringValue.isDateStringInFormat("yyyy-MM-dd"))
                date.hours = 12
            return date
        } catch (e: Exception) {
            // Any exception from the string path reaches here, whether decodeString failed or
            // parsing failed, and the same decoder is then read as a long; for example 0 yields
            // Date(0), the epoch.
            try {
                // Check if it's a long (timestamp) and parse that
                val value = decoder.decodeLong()
                return Date(value)
            } catch (e: Exception) {
                // When both reads fail, the error is logged under TAG and SystemDate.now() is
                // returned instead of rethrowing.
                LoggerFactory.get.error(TAG, "Failed to deserialize Date - $e. Using current time.")
                return SystemDate.now()
            }
        }
    }
}
