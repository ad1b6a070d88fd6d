/*
 * Gson adapter that writes AppState as its integer value and reads it back from a JSON number.
 * Reading never throws: a null, non-primitive or non-numeric element, or any exception raised
 * inside, is logged and replaced with AppState.DEFAULT.
 */
package co.cyranex.cyranex.infra.serialization

import co.cyranex.cyranex.infra.app.AppState
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

private const val TAG = "AppStateTypeAdapter"

class AppStateTypeAdapter : JsonSerializer<AppState>, JsonDeserializer<AppState> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): AppState =
        try {
            if (!json!!.isJsonPrimitive) throw Exception("Unsupported type - not primitive.")
            val primitive = json.asJsonPrimitive
            if (!primitive.isNumber) throw Exception("Unsupported type - not a number.")
            val number = primitive.asNumber
            // toInt truncates fractional numbers, so 2.7 becomes 2; what an int that matches no
            // state turns into is decided by getByIntValueOrDefault.
            AppState.getByIntValueOrDefault(number.toInt())
        } catch (e: Exception) {
            LoggerFactory.get.error(TAG, "Failed to deserialize AppState - $e. Using default value - ${AppState.DEFAULT}.")
            AppState.DEFAULT
        }

    /**
     * Writes intValue, the same number that deserialize passes to getByIntValueOrDefault, so a
     * written state reads back as itself.
     */
    override fun serialize(
        src: AppState?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement = JsonPrimitive(src?.intValue)
}
