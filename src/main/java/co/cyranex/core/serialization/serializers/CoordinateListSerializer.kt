/*
 * Reads a CoordinateList from JSON holding either a single Coordinate object or an array of them.
 * Entries are decoded through the shared Json from KotlinXJsonSerializerProvider, so its
 * contextual serializers and lenient settings apply. Any other shape, or any failure inside the
 * decode, gives an empty list; only failures are logged. Writing converts the whole list with
 * toJsonElement.
 */
package co.cyranex.core.serialization.serializers

import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.CoordinateList
import co.cyranex.core.extensions.toJsonElement
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

object CoordinateListSerializer : KSerializer<CoordinateList> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("CoordinateList")

    override fun deserialize(decoder: Decoder): CoordinateList {
        // Decoded outside the try so the raw element can appear in the log; errors while reading
        // the element itself are not caught here.
        val element = (decoder as JsonDecoder).decodeJsonElement()
        return try {
            // A lone object becomes a one-element list. A primitive such as 5 or null takes the
            // else branch and returns an empty list without logging.
            when (element) {
                is JsonObject -> CoordinateList(
                    listOf(
                        KotlinXJsonSerializerProvider.get.decodeFromJsonElement<Coordinate>(element),
                    ),
                )

                is JsonArray -> CoordinateList(KotlinXJsonSerializerProvider.get.decodeFromJsonElement<List<Coordinate>>(element))
                else -> CoordinateList(emptyList())
            }
        } catch (e: Exception) {
            LoggerFactory.get.error(
                "CoordinateListSerializer",
                message = "An exception has occurred during deserialization of CoordinateList [$element] - $e",
            )
            CoordinateList(emptyList())
        }
    }

    override fun serialize(encoder: Encoder, value: CoordinateList) =
        (encoder as JsonEncoder).encodeJsonElement(value.toJsonElement())
}
