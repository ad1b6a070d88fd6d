/*
 * Converts java.util.Date to and from JSON. Writing always gives epoch milliseconds as a long.
 * Reading accepts that long, or a string passed to dateIn_yyyy_MM_dd_toMiddleOfDayDate, and throws
 * for objects, arrays and other primitives.
 */
package co.cyranex.core.serialization.serializers

import co.cyranex.core.extensions.dateIn_yyyy_MM_dd_toMiddleOfDayDate
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Date")

    override fun deserialize(decoder: Decoder): Date {
        val element = (decoder as JsonDecoder).decodeJsonElement()
        if (element !is JsonPrimitive) {
            throw Exception("Unsupported type - not primitive.")
        }

        return when {
            // Checked before longOrNull, so a quoted number such as "1700000000000" takes the
            // string path instead of being read as milliseconds.
            element.isString -> {
                // The trim strips quote characters left at either end. The !! throws a
                // NullPointerException when the extension returns null.
                element.content.trim { it == '"' }.dateIn_yyyy_MM_dd_toMiddleOfDayDate()!!
            }

            element.longOrNull != null -> {
                Date(element.long)
            }

            else -> {
                throw Exception("Unsupported type.")
            }
        }
    }

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeLong(value.time)
    }
}
