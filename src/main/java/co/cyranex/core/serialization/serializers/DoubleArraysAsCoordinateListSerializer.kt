/*
 * Maps a DoubleArraysAsCoordinateList to and from a JSON array of number pairs. In [[13.4, 52.5]],
 * the first number is longitude and the second is latitude. Reading accepts only that nested
 * shape. A non-array, a pair with fewer than two entries, or a non-numeric entry makes the whole
 * decode log an error and return an empty list, so one bad pair drops every coordinate.
 */
package co.cyranex.core.serialization.serializers

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.DoubleArraysAsCoordinateList
import co.cyranex.core.extensions.toJsonElement
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonPrimitive

object DoubleArraysAsCoordinateListSerializer : KSerializer<DoubleArraysAsCoordinateList> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("DoubleArraysAsCoordinateList")

    override fun deserialize(decoder: Decoder): DoubleArraysAsCoordinateList {
        // Decoded before the try so the raw element can be logged; a failure here is not caught.
        val element = (decoder as JsonDecoder).decodeJsonElement()
        return try {
            // Tracing [[13.4, 52.5]] gives Coordinate(latitude = 52.5, longitude = 13.4). Entries
            // after index 1 in a pair are ignored.
            DoubleArraysAsCoordinateList(
                (element as JsonArray).map { jsonElement ->
                    jsonElement as JsonArray
                    // Each pair is stored as [longitude, latitude]
                    Coordinate(
                        latitude = jsonElement[1].jsonPrimitive.double,
                        longitude = jsonElement[0].jsonPrimitive.double,
                    )
                },
            )
        } catch (e: Exception) {
            LoggerFactory.get.error(
                "DoubleArraysAsCoordinateListSerializer",
                message = "An exception has occurred during deserialization of DoubleArraysAsCoordinateList [$element] - $e",
            )
            DoubleArraysAsCoordinateList(emptyList())
        }
    }

    // Written as the same [longitude, latitude] pairs that deserialize reads.
    override fun serialize(encoder: Encoder, value: DoubleArraysAsCoordinateList) =
        (encoder as JsonEncoder).encodeJsonElement(value.map { listOf(it.longitude, it.latitude) }.toJsonElement())
}
