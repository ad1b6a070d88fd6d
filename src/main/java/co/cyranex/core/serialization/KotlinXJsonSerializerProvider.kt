/*
 * Holds one shared Json configured to skip unknown keys, write default values and parse leniently,
 * with contextual serializers for Date and MoonPhase. Both add methods build a new Json on top of
 * that one rather than changing it.
 */
package co.cyranex.core.serialization

import co.cyranex.core.common.MoonPhase
import co.cyranex.core.serialization.serializers.DateSerializer
import co.cyranex.core.serialization.serializers.MoonPhaseSerializer
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.overwriteWith

object KotlinXJsonSerializerProvider {
    /**
     * Read get at each use: every merge swaps in a new Json, and a reference kept earlier lacks
     * later serializers.
     */
    var get: Json =
        Json {
            serializersModule = SerializersModule {
                contextual(Date::class, DateSerializer)
                contextual(MoonPhase::class, MoonPhaseSerializer)
            }
            ignoreUnknownKeys = true
            encodeDefaults = true
            isLenient = true
        }
        private set

    inline fun <reified T : Any> addContextualSerializer(serializer: KSerializer<T>) {
        val serializerModule = SerializersModule {
            include(get.serializersModule)
            contextual(T::class, serializer)
        }

        mergeSerializersModule(serializerModule)
    }

    fun mergeSerializersModule(other: SerializersModule) {
        // Json(get) copies the current flags, so only the serializers module changes here.
        get = Json(get) {
            serializersModule = get.serializersModule.overwriteWith(
                SerializersModule {
                    include(get.serializersModule)
                    include(other)
                },
            )
        }
    }
}
