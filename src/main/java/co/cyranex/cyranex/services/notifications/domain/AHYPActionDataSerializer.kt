/*
 * Picks the concrete deserializer for an AHYPActionData JSON object from the string in its
 * actionType field.
 */
package co.cyranex.cyranex.services.notifications.domain

import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object AHYPActionDataSerializer : JsonContentPolymorphicSerializer<AHYPActionData>(AHYPActionData::class) {
    /**
     * The element must be a JSON object. If actionType is missing, matches no type, or that type's
     * serializer is null, decoding throws UnknownHYPActionTypeException. Otherwise the object is
     * decoded with the serializer of the type that getActionTypeByString returns.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<AHYPActionData> =
        element.jsonObject[AHYPActionData.ACTION_TYPE_KEY]
            ?.jsonPrimitive?.content
            ?.let(HYPNotificationActionType::getActionTypeByString)
            ?.serializer
            ?: throw UnknownHYPActionTypeException()
}
