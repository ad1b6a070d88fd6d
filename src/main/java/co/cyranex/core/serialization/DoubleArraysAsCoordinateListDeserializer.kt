/*
 * Converts DoubleArraysAsCoordinateList to and from a JSON array of two-number arrays stored in
 * longitude, latitude order. deserialize maps the pair positions onto Coordinate's named fields,
 * and serialize writes them back in the same order, so a round trip keeps each point. Malformed
 * input, including null, is logged and yields an empty list.
 */
package co.cyranex.core.serialization

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.DoubleArraysAsCoordinateList
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

private const val TAG = "DoubleArraysAsCoordinateListDeserializer"

class DoubleArraysAsCoordinateListDeserializer : JsonDeserializer<DoubleArraysAsCoordinateList>,
    JsonSerializer<DoubleArraysAsCoordinateList> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DoubleArraysAsCoordinateList {
        return try {
            DoubleArraysAsCoordinateList(
                json!!.asJsonArray.map {
                    // For example, [[13.4, 52.5]] becomes Coordinate(latitude = 52.5, longitude =
                    // 13.4). An inner array with fewer than two entries throws and empties the
                    // whole result rather than dropping that one point.
                    Coordinate(
                        latitude = it.asJsonArray[1].asDouble,
                        longitude = it.asJsonArray[0].asDouble
                    )
                }
            )
        } catch (e: Exception) {
            LoggerFactory.get.error(
                tag = TAG,
                message = "An exception has occurred during deserialization of DoubleArraysAsCoordinateList [$json] - $e"
            )
            DoubleArraysAsCoordinateList(emptyList())
        }
    }

    override fun serialize(
        src: DoubleArraysAsCoordinateList?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonArray().apply {
            // A null src writes an empty array.
            src?.forEach {
                add(JsonArray().apply {
                    add(it.longitude)
                    add(it.latitude)
                })
            }
        }
    }
}
