/*
 * Writes an AppleDate as its appleTime double and reads it back from a double. A value that cannot
 * be decoded as a double is logged and replaced by the current time, so the surrounding decode
 * still succeeds.
 */
package co.cyranex.core.serialization.serializers

import co.cyranex.core.date.AppleDate
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.toAppleDouble
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class AppleDateSerializer : KSerializer<AppleDate> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("AppleDate")

    override fun deserialize(decoder: Decoder): AppleDate =
        try {
            AppleDate(decoder.decodeDouble())
        } catch (e: Exception) {
            LoggerFactory.get.error(
                "AppleDateSerializer",
                message = "Failed to deserialize AppleDate - $e. Using current time.",
            )
            // Callers then cannot tell a malformed input from a date that really is now.
            AppleDate(SystemDate.now().toAppleDouble)
        }

    override fun serialize(encoder: Encoder, value: AppleDate) = encoder.encodeDouble(value.appleTime)
}
