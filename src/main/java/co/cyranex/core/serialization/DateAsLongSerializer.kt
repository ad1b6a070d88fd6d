/*
 * A kotlinx serializer that encodes a java.util.Date as its epoch-millisecond long under a
 * primitive LONG descriptor, and decodes that long back into a Date.
 */
package co.cyranex.core.serialization

import co.cyranex.core.date.SystemDate
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

private const val TAG = "DateAsLongSerializer"

object DateAsLongSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)

    /**
     * Throwable is caught, so any decode failure, such as a missing or non-numeric value, is
     * logged and replaced by the current time instead of propagating.
     */
    override fun deserialize(decoder: Decoder) = try {
        Date(decoder.decodeLong())
    } catch (e: Throwable) {
        LoggerFactory.get.error(
            tag = TAG,
            message = "Failed to deserialize Date - $e. Using current time."
        )
        SystemDate.now()
    }

    override fun serialize(encoder: Encoder, value: Date) =
        encoder.encodeLong(value.time)
}
