/*
 * Models the METAR response body and carries its HYPMetar field between kotlinx.serialization and
 * Gson. On decode, the serializer reads the element under "metar", turns it back into JSON text
 * and has Gson build the HYPMetar. Encoding goes the other way: Gson writes text, which is parsed
 * back into a JSON element.
 */
package co.cyranex.api.internalBackendApi.aviation

import co.cyranex.core.models.privateApi.metar.HYPMetar
import co.cyranex.core.serialization.GsonProvider
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder

@Serializable
class MetarResponse(
    @SerialName("metar")
    @Serializable(with = HYPMetarSerializer::class)
    val metar: HYPMetar
)

/**
 * HYPMetar is a Gson model: it is read with the Gson of GsonProvider, which holds its
 * measurement deserializer.
 */
internal object HYPMetarSerializer : KSerializer<HYPMetar> {
    /**
     * Describes the value as a generic JSON element, since Gson decides its shape.
     */
    override val descriptor = JsonElement.serializer().descriptor

    /**
     * Works only under the Json format; any other decoder fails the cast with ClassCastException.
     */
    override fun deserialize(decoder: Decoder): HYPMetar =
        GsonProvider.get().fromJson((decoder as JsonDecoder).decodeJsonElement().toString(), HYPMetar::class.java)

    override fun serialize(encoder: Encoder, value: HYPMetar) =
        (encoder as JsonEncoder).encodeJsonElement(Json.parseToJsonElement(GsonProvider.get().toJson(value)))
}
