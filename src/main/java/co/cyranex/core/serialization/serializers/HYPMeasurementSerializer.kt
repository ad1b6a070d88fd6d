/*
 * Reads and writes an HYPMeasurement as a two-field structure: value, a double, and units, a
 * WeatherUnits. A hand-built descriptor fixes the indexes 0 and 1 that both directions use.
 * Decoding loops over element indexes until DECODE_DONE, so the fields may arrive in any order or
 * be absent. A missing field keeps its default of 0.0 or WeatherUnits.Unknown.
 */
package co.cyranex.core.serialization.serializers

import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherUnits
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class HYPMeasurementSerializer : KSerializer<HYPMeasurement> {
    private var amountDefaultValue = 0.0
    private val amountSerializedName = "value"

    private val unitsSerializedName = "units"
    private val unitsDefaultValue = WeatherUnits.Unknown

    /**
     * Renaming or reordering these elements changes the JSON keys, or which index each branch
     * below handles.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("HYPMeasurement") {
        element(amountSerializedName, Double.serializer().descriptor)
        element(unitsSerializedName, WeatherUnits.serializer().descriptor)
    }

    @Suppress("LoopWithTooManyJumpStatements")
    override fun deserialize(decoder: Decoder): HYPMeasurement {
        // Starting from the defaults means an object carrying only units yields amount 0.0.
        var amount = amountDefaultValue
        var units = unitsDefaultValue

        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        while (true) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            try {
                // Errors while decoding an element are ignored so that the rest of the structure is still read
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> amount = compositeDecoder.decodeDoubleElement(descriptor, index)
                    1 -> units = compositeDecoder.decodeSerializableElement(descriptor, index, WeatherUnits.serializer())
                    else -> throw SerializationException("Unexpected index $index")
                }
            } catch (e: Exception) {
            }
        }

        // Reached only after DECODE_DONE breaks the loop, pairing with beginStructure above.
        compositeDecoder.endStructure(descriptor)

        return HYPMeasurement(amount, units)
    }

    override fun serialize(encoder: Encoder, value: HYPMeasurement) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        // Both fields are always written, defaults included, so the output always carries value
        // and units.
        compositeEncoder.encodeDoubleElement(descriptor, 0, value.amount)
        compositeEncoder.encodeSerializableElement(descriptor, 1, WeatherUnits.serializer(), value.units)

        compositeEncoder.endStructure(descriptor)
    }
}
