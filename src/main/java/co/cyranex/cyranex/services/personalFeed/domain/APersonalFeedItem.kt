package co.cyranex.cyranex.services.personalFeed.domain

import co.cyranex.cyranex.infra.serialization.GsonIgnorableRuntimeTypeAdapterFactory
import co.cyranex.core.common.media.WebMedia
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.Date

/**
 * JSON key that both names the base `type` field and tells the serializers which subclass to
 * build.
 */
private const val TYPE_JSON_KEY = "type"

sealed class APersonalFeedItem {
    abstract val id: String?
    abstract val time: Date
    abstract val type: String
    abstract val icon: WebMedia?
    abstract val hash: String?

    /**
     * The alert type analytics reports for the item, the same name its alert sheet reports.
     */
    val analyticsName: String
        get() = when (this) {
            is PersonalFeedSevereWeatherAlertItem -> "Severe"
            is PersonalFeedPrecipitationAlertItem -> "Precipitation"
            is PersonalFeedCustomAlertItem -> "Custom"
        }

    companion object {
        /**
         * Custom getter with no backing field, so every read builds and returns a new factory.
         * Each `type` value maps to one subclass through its `apiName`.
         */
        val runtimeTypeAdapterFactory: GsonIgnorableRuntimeTypeAdapterFactory<APersonalFeedItem>
        get() = GsonIgnorableRuntimeTypeAdapterFactory
            .of(APersonalFeedItem::class.java, TYPE_JSON_KEY)
            .setIgnoreUnknownTypes(true)
            .registerSubtype(PersonalFeedCustomAlertItem::class.java, PersonalFeedItemType.CustomAlert.apiName)
            .registerSubtype(PersonalFeedPrecipitationAlertItem::class.java, PersonalFeedItemType.PrecipitationAlert.apiName)
            .registerSubtype(PersonalFeedSevereWeatherAlertItem::class.java, PersonalFeedItemType.SevereAlert.apiName)
    }
}

/**
 * Picks the subclass by the item's `type`. An item of an unknown type decodes as null, which the
 * response's nullable item list holds and PersonalFeedData drops.
 */
object APersonalFeedItemSerializer : KSerializer<APersonalFeedItem> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("APersonalFeedItem")

    override fun deserialize(decoder: Decoder): APersonalFeedItem {
        val jsonDecoder = decoder as JsonDecoder
        val element = jsonDecoder.decodeJsonElement()
        val type = element.jsonObject[TYPE_JSON_KEY]?.jsonPrimitive?.contentOrNull.orEmpty()
        val serializer = when (PersonalFeedItemType.getByApiName(type)) {
            PersonalFeedItemType.CustomAlert -> PersonalFeedCustomAlertItem.serializer()
            PersonalFeedItemType.PrecipitationAlert -> PersonalFeedPrecipitationAlertItem.serializer()
            PersonalFeedItemType.SevereAlert -> PersonalFeedSevereWeatherAlertItem.serializer()
            PersonalFeedItemType.Unknown -> return unknownItem()
        }
        return jsonDecoder.json.decodeFromJsonElement(serializer, element)
    }

    override fun serialize(encoder: Encoder, value: APersonalFeedItem) {
        val jsonEncoder = encoder as JsonEncoder
        val element = when (value) {
            is PersonalFeedCustomAlertItem ->
                jsonEncoder.json.encodeToJsonElement(PersonalFeedCustomAlertItem.serializer(), value)
            is PersonalFeedPrecipitationAlertItem ->
                jsonEncoder.json.encodeToJsonElement(PersonalFeedPrecipitationAlertItem.serializer(), value)
            is PersonalFeedSevereWeatherAlertItem ->
                jsonEncoder.json.encodeToJsonElement(PersonalFeedSevereWeatherAlertItem.serializer(), value)
        }
        jsonEncoder.encodeJsonElement(element)
    }

    // Null in place of an item: the nullable wrapper around this serializer hands it on as is.
    @Suppress("UNCHECKED_CAST")
    private fun <T> unknownItem(): T = null as T
}
