/*
 * Converts LocationPermissionStatus to and from a bare JSON number for Gson. Serializing writes
 * the status's intValue. Deserializing accepts only a numeric primitive and maps it through
 * getByIntValueOrDefault. Any exception on the way is logged and turns into DEFAULT, so one bad
 * value falls back instead of failing the whole parse.
 */
package co.cyranex.cyranex.infra.serialization

import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

private const val TAG = "LocationPermissionStatusTypeAdapter"

class LocationPermissionStatusTypeAdapter : JsonSerializer<LocationPermissionStatus>, JsonDeserializer<LocationPermissionStatus> {
    override fun serialize(
        src: LocationPermissionStatus?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonPrimitive(src?.intValue)

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LocationPermissionStatus =
        try {
            // A null element fails at the !! and, like the checks below, lands in the catch; a
            // JSON string such as "1" is rejected, not parsed.
            if (!json!!.isJsonPrimitive) throw Exception("Unsupported type - not primitive.")
            val jsonPrimitive = json.asJsonPrimitive
            if (!jsonPrimitive.isNumber) throw Exception("Unsupported type - not a number.")
            val value = jsonPrimitive.asNumber
            // toInt truncates non-integer numbers, so 2.7 becomes 2 before the lookup.
            LocationPermissionStatus.getByIntValueOrDefault(value.toInt())
        } catch (exception: Exception) {
            LoggerFactory.get.error(TAG, "Failed to deserialize LocationPermissionStatus - $exception. Using default value - ${LocationPermissionStatus.DEFAULT}.")
            LocationPermissionStatus.DEFAULT
        }
}
