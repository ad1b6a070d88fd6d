/*
 * Writes a HYPNotificationActionType as its identifier string, and reads it back by looking that
 * string up with getActionTypeByString.
 */
package co.cyranex.cyranex.services.notifications.domain

import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class HYPNotificationActionTypeSerializer : KSerializer<HYPNotificationActionType> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("HYPNotificationActionType")

    /**
     * A string that matches no type throws UnknownHYPActionTypeException rather than giving null,
     * so one bad value fails the whole decode.
     */
    override fun deserialize(decoder: Decoder): HYPNotificationActionType = decoder.decodeString()
        .let(HYPNotificationActionType::getActionTypeByString) ?: throw UnknownHYPActionTypeException()


    /**
     * A round trip works only if getActionTypeByString accepts the same identifier that is written
     * here.
     */
    override fun serialize(encoder: Encoder, value: HYPNotificationActionType) =
        encoder.encodeString(value.identifier)
}
