/*
 * Reads and writes UnitSystem as JSON: an integer code for Imperial or Metric, or a map from
 * WeatherUnitType to WeatherUnits for Custom. Decoding tries the integer form first and then the
 * map form. When neither fits, it logs the failure and falls back to the default unit system of
 * the device locale.
 */
package co.cyranex.core.serialization.serializers

import co.cyranex.core.common.UnitSystem
import co.cyranex.core.common.WeatherUnitType
import co.cyranex.core.common.WeatherUnits
import co.cyranex.core.extensions.getUnitSystem
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

object UnitSystemSerializer : KSerializer<UnitSystem> {
    override val descriptor = buildClassSerialDescriptor("UnitSystem")

    /**
     * Works only with a JSON decoder, because the cast here sits outside both runCatching blocks
     * and fails for any other format.
     */
    override fun deserialize(decoder: Decoder): UnitSystem {
        (decoder as JsonDecoder).decodeJsonElement().let { unitSystemElement ->
            runCatching {
                // An element that is not a primitive makes this cast throw, and a string or
                // fractional value gives null. Both cases end in the map branch, since the result
                // of this runCatching is discarded.
                val int = (unitSystemElement as JsonPrimitive).intOrNull

                // An integer that matches neither code returns the locale default at once, e.g. 7
                // never reaches the map attempt.
                when (int) {
                    UnitSystem.Imperial.intValue -> return UnitSystem.Imperial
                    UnitSystem.Metric.intValue -> return UnitSystem.Metric
                    // Not an integer code: fall through to the custom map below
                    null -> throw Throwable()
                    else -> return Locale.getDefault().getUnitSystem()
                }
            }

            return runCatching {
                val unitSystemsMap = KotlinXJsonSerializerProvider.get.decodeFromJsonElement(
                    MapSerializer(WeatherUnitType.serializer(), WeatherUnits.serializer()),
                    unitSystemElement
                )
                UnitSystem.Custom(
                    unitSystemsMap
                )
            }.onFailure {
                LoggerFactory.get.error(
                    "UnitSystemSerializer",
                    "Failed to deserialize persisted unit-system. Using default."
                )
            }.getOrElse {
                Locale.getDefault().getUnitSystem()
            }
        }
    }


    /**
     * Custom is written as a JSON object and the other two as a bare integer, which is the shape
     * deserialize tells apart.
     */
    override fun serialize(encoder: Encoder, value: UnitSystem) {
        when (value) {
            is UnitSystem.Custom -> encoder.encodeSerializableValue(
                MapSerializer(
                    WeatherUnitType.serializer(), WeatherUnits.serializer()
                ), value.map
            )
            UnitSystem.Imperial -> encoder.encodeInt(0)
            UnitSystem.Metric -> encoder.encodeInt(1)
        }
    }
}
