/*
 * Converts AppleDate values to and from JSON for Gson. serialize writes the date's appleTime as a
 * bare JSON value, and deserialize reads it back only from a numeric primitive. Any other input,
 * including a null element, is logged and replaced with the current time rather than failing the
 * surrounding parse.
 */
package co.cyranex.core.serialization

import co.cyranex.core.date.AppleDate
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.toAppleDouble
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

private const val TAG = "AppleDateTypeAdapter"

// Serializes [AppleDate] as its Apple time number; only numeric values are accepted when deserializing.
class AppleDateTypeAdapter : JsonSerializer<AppleDate>,
    JsonDeserializer<AppleDate> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AppleDate {
        return try {
            when {
                // The !! turns a null element into an exception that the catch handles. A numeric
                // string such as "700000000" is a string primitive, not a number, so it also falls
                // through to the current-time fallback.
                !json!!.isJsonPrimitive -> throw Exception("Unsupported type - not primitive.")
                json.asJsonPrimitive.isNumber -> AppleDate(
                    json.asJsonPrimitive.asDouble
                )
                else -> throw Exception("Unsupported type - not a number.")
            }
        } catch (e: Exception) {
            LoggerFactory.get.error(
                tag = TAG,
                message = "Failed to deserialize AppleDate - $e. Using current time."
            )
            AppleDate(SystemDate.now().toAppleDouble)
        }
    }

    override fun serialize(
        src: AppleDate?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src?.appleTime)
    }
}
