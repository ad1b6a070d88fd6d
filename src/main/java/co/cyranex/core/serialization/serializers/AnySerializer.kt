package co.cyranex.core.serialization.serializers

import co.cyranex.core.extensions.toJsonElement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.float
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

/**
 * Works only with the Json format: both directions cast to the Json encoder or decoder and throw
 * ClassCastException otherwise.
 */
object AnySerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Any")

    override fun serialize(encoder: Encoder, value: Any) =
        (encoder as JsonEncoder).encodeJsonElement(value.toJsonElement())

    override fun deserialize(decoder: Decoder): Any =
        deserializeJsonElement((decoder as JsonDecoder).decodeJsonElement())

    /**
     * Objects become maps and arrays become lists, recursively, so nested structures come back as
     * plain Kotlin collections.
     */
    private fun deserializeJsonElement(element: JsonElement): Any = when (element) {
        is JsonObject -> element.mapValues { deserializeJsonElement(it.value) }
        is JsonArray -> element.map(::deserializeJsonElement)
        is JsonPrimitive -> resolveJsonPrimitive(element)
    }

    /**
     * Order matters: ints and longs are checked before doubles, so an integer, and any string
     * holding one, comes back as Int, or Long past Int's range, e.g. 3 stays 3; other numbers, such
     * as 3.5 or 3.0, come back as Double. JSON null ends up as the string "null".
     */
    private fun resolveJsonPrimitive(element: JsonPrimitive): Any = when {
        element.booleanOrNull != null -> element.boolean
        element.intOrNull != null -> element.int
        element.longOrNull != null -> element.long
        element.doubleOrNull != null -> element.double
        element.floatOrNull != null -> element.float
        else -> element.content
    }
}
