/*
 * Stores a MoonPhase as its plain integer apiCode and turns that integer back into the phase when
 * reading.
 */
package co.cyranex.core.serialization.serializers

import co.cyranex.core.common.MoonPhase
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MoonPhaseSerializer : KSerializer<MoonPhase> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "MoonPhaseSerializer",
        PrimitiveKind.INT
    )

    override fun deserialize(decoder: Decoder): MoonPhase {
        // A code that fromApiCode does not recognize makes the !! throw, so decoding fails rather
        // than yielding null.
        return MoonPhase.fromApiCode(decoder.decodeInt())!!
    }

    override fun serialize(encoder: Encoder, value: MoonPhase) {
        encoder.encodeInt(value.apiCode)
    }
}
