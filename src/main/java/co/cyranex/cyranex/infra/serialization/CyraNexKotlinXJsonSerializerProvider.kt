/*
 * Builds the app's kotlinx Json instance by copying the settings of
 * KotlinXJsonSerializerProvider.get and adding contextual serializers.
 */
package co.cyranex.cyranex.infra.serialization

import co.cyranex.cyranex.features.weatherForecast.data.ForecastFeedComponentSerializer
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.ForecastFeedComponent
import co.cyranex.core.serialization.DateAsLongSerializer
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider

import java.util.Date

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

object CyraNexKotlinXJsonSerializerProvider {
    val get =
        Json(KotlinXJsonSerializerProvider.get) {
            serializersModule =
                SerializersModule {
                    // Contextual serializers are used only where a type is resolved contextually;
                    // Date is then encoded through DateAsLongSerializer.
                    contextual(Date::class, DateAsLongSerializer)
                    contextual(ForecastFeedComponent::class, ForecastFeedComponentSerializer)
                }

            // Input keys with no matching property are skipped rather than failing decoding.
            ignoreUnknownKeys = true
        }
}
