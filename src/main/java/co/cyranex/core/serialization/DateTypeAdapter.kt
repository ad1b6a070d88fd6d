/*
 * A Gson adapter for java.util.Date that writes epoch milliseconds. On reading, it accepts either
 * an ISO 8601 string or a millisecond number, checking string first. Any other element, or a value
 * that fails to parse, is logged and replaced with the current time.
 */
package co.cyranex.core.serialization

import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.isDateStringInFormat
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.internal.bind.util.ISO8601Utils
import java.lang.reflect.Type
import java.text.ParsePosition
import java.util.Date

private const val TAG = "DateTypeAdapter"

class DateTypeAdapter : JsonSerializer<Date>,
    JsonDeserializer<Date> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Date {
        return try {
            when {
                !json.isJsonPrimitive -> throw Exception("Unsupported type - not primitive.")
                json.asJsonPrimitive.isString -> {
                    val stringValue = json.asString
                    // Parsing starts at index 0, and a string that ISO8601Utils cannot parse
                    // throws into the catch.
                    val date = ISO8601Utils.parse(stringValue, ParsePosition(0))
                    // Date-only values are moved to midday
                    if (stringValue.isDateStringInFormat("yyyy-MM-dd")) {
                        // The deprecated hours setter works in the default time zone. It sets the
                        // local hour to 12, so shifting the value by any zone offset up to twelve
                        // hours keeps the same calendar day.
                        date.hours = 12
                    }
                    date
                }
                // A number is taken as milliseconds since the epoch, which matches what serialize
                // writes.
                json.asJsonPrimitive.isNumber -> Date(
                    json.asJsonPrimitive.asLong
                )
                else -> throw Exception("Unsupported type.")
            }
        } catch (e: Exception) {
            LoggerFactory.get.error(
                tag = TAG,
                message = "Failed to deserialize Date - $e. Using current time."
            )
            SystemDate.now()
        }
    }

    override fun serialize(
        src: Date?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src?.time)
    }
}
