/*
 * Converts UnitSystem to and from JSON for Gson, with serialize and deserialize as mirror images:
 * the two fixed systems become plain numbers, and a custom system becomes a map from unit type to
 * unit. Deserialization never lets an exception out; unknown numbers and unreadable maps fall back
 * to the system of the default locale.
 */
package co.cyranex.core.serialization

import co.cyranex.core.common.UnitSystem
import co.cyranex.core.common.WeatherUnitType
import co.cyranex.core.common.WeatherUnits
import co.cyranex.core.extensions.unitSystem
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Locale

private const val TAG = "UnitSystemTypeAdapter"

/**
 * Imperial and Metric are (de)serialized as numbers (Imperial=0, Metric=1),
 * custom unit systems as a json object.
 */
class UnitSystemTypeAdapter : JsonSerializer<UnitSystem>, JsonDeserializer<UnitSystem> {

    /**
     * Built once so both directions use the same Map<WeatherUnitType, WeatherUnits> type; Gson
     * needs a TypeToken here because the map's type arguments are erased at runtime.
     */
    private val genericType: Type = object : TypeToken<Map<WeatherUnitType, WeatherUnits>>() {}.type

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext,
    ): UnitSystem {
        return if (json.isJsonPrimitive && json.asJsonPrimitive.isNumber) {
            // A number such as 2 matches neither case and yields the default locale's system,
            // without logging anything.
            when (json.asJsonPrimitive.asNumber.toInt()) {
                0 -> UnitSystem.Imperial
                1 -> UnitSystem.Metric
                else -> Locale.getDefault().unitSystem
            }
        } else try {
            // Any non-numeric input, a string included, is parsed as the custom map, and a failure
            // here is logged and replaced by the locale default.
            UnitSystem.Custom(
                GsonProvider.get().fromJson(json, genericType)
            )
        } catch (e: Throwable) {
            LoggerFactory.get.error(TAG, "Failed to deserialize persisted unit-system. Using default.")
            Locale.getDefault().unitSystem
        }
    }

    override fun serialize(
        src: UnitSystem,
        typeOfSrc: Type?,
        context: JsonSerializationContext,
    ): JsonElement {
        return when (src) {
            is UnitSystem.Imperial -> {
                JsonPrimitive(0)
            }
            is UnitSystem.Metric -> {
                JsonPrimitive(1)
            }
            is UnitSystem.Custom -> {
                GsonProvider.get().toJsonTree(src.map, genericType)
            }
        }
    }
}
