/*
 * Encodes a ForecastFeedComponent as its apiName string and decodes it back by looking the string
 * up with getByStringApiNameOrDefault. An exception thrown during decoding is logged as a warning
 * and replaced with ForecastFeedComponent.DEFAULT, so an unreadable stored value does not fail the
 * surrounding decode.
 */
package co.cyranex.cyranex.features.weatherForecast.data

import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.ForecastFeedComponent
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ForecastFeedComponentSerializer : KSerializer<ForecastFeedComponent> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ForecastFeedComponent")

    override fun serialize(encoder: Encoder, value: ForecastFeedComponent) =
        encoder.encodeString(value.apiName)

    /**
     * Only Exception is caught, so an Error still propagates to the caller.
     */
    override fun deserialize(decoder: Decoder) = try {
        val stringApiName = decoder.decodeString()
        ForecastFeedComponent.getByStringApiNameOrDefault(stringApiName)
    } catch (e: Exception) {
        LoggerFactory.get.warning("ForecastFeedComponentSerializer", "Could not decode value of enum, resulting to default value ${ForecastFeedComponent.DEFAULT} - $e")
        ForecastFeedComponent.DEFAULT
    }
}
