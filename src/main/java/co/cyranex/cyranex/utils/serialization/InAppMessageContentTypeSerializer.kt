/*
 * Converts InAppMessageContentType to and from its apiName string for kotlinx.serialization, so
 * the value is written as a plain string and read back through
 * InAppMessageContentType.fromApiName.
 */
package co.cyranex.cyranex.utils.serialization

import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessageContentType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InAppMessageContentTypeSerializer : KSerializer<InAppMessageContentType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("InAppMessageContentType", PrimitiveKind.INT)

    /**
     * Whatever fromApiName does with an unrecognised string decides how unknown types coming from
     * the API are handled.
     */
    override fun deserialize(decoder: Decoder) =
        InAppMessageContentType.fromApiName(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: InAppMessageContentType) =
        encoder.encodeString(value.apiName)
}
