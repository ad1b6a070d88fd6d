/*
 * Builds Gson instances with the project's adapters for measurements, coordinate lists, unit
 * systems, dates, Apple dates and moon phases, plus GsonTypeAdapterFactory's factory. Callers can
 * append their own adapters and factories. Each call to get creates a new Gson from a fresh
 * builder, so nothing is shared between returned instances. Caller extras are registered after the
 * built-in ones.
 */
package co.cyranex.core.serialization

import co.cyranex.core.common.CoordinateList
import co.cyranex.core.common.DoubleArraysAsCoordinateList
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.MoonPhase
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.date.AppleDate
import co.cyranex.core.models.privateApi.metar.HYPMetarMeasurement
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import java.lang.reflect.Type
import java.util.Date

object GsonProvider {

    private fun addAdditionalTypeAdapterFactories(
        gsonBuilder: GsonBuilder,
        typeAdapterFactories: Array<TypeAdapterFactory>
    ) {
        typeAdapterFactories.forEach { typeAdapterFactory ->
            gsonBuilder.registerTypeAdapterFactory(typeAdapterFactory)
        }
    }

    private fun addAdditionalTypeAdapters(
        gsonBuilder: GsonBuilder,
        typeAdapters: Array<TypeToAdapter>
    ) {
        typeAdapters.forEach { typeToAdapter ->
            gsonBuilder.registerTypeAdapter(typeToAdapter.type, typeToAdapter.typeAdapter)
        }
    }

    /**
     * @param typeAdapters for type adapters that works on a specific [Type]
     * @param typeAdapterFactories for type adapter factories
     * */
    fun get(typeAdapters: Array<TypeToAdapter> = emptyArray(), typeAdapterFactories: Array<TypeAdapterFactory> = emptyArray()): Gson {
        // enableComplexMapKeySerialization makes Gson write maps with non-primitive keys as arrays
        // of key-value pairs instead of using each key's toString.
        val gsonBuilder = GsonBuilder()
            .registerTypeAdapter(
                HYPMeasurement::class.java,
                HYPMeasurementDeserializer()
            )
            .registerTypeAdapter(
                HYPMetarMeasurement::class.java,
                HYPMetarMeasurementDeserializer()
            )
            .registerTypeAdapter(
                CoordinateList::class.java,
                CoordinateListDeserializer()
            )
            .registerTypeAdapter(
                UnitSystem::class.java,
                UnitSystemTypeAdapter()
            )
            .registerTypeAdapter(Date::class.java, DateTypeAdapter())
            .registerTypeAdapter(
                DoubleArraysAsCoordinateList::class.java,
                DoubleArraysAsCoordinateListDeserializer()
            )
            .registerTypeAdapter(AppleDate::class.java, AppleDateTypeAdapter())
            .registerTypeAdapterFactory(GsonTypeAdapterFactory.create())
            .registerTypeAdapter(MoonPhase::class.java, MoonPhaseTypeAdapter())
            .enableComplexMapKeySerialization()

        // Gson consults later registrations first, so a caller adapter for a type such as Date
        // takes precedence over DateTypeAdapter.
        addAdditionalTypeAdapters(gsonBuilder, typeAdapters)
        addAdditionalTypeAdapterFactories(gsonBuilder, typeAdapterFactories)

        return gsonBuilder.create()
    }
    
    /**
     * typeAdapter is untyped because registerTypeAdapter accepts a serializer, deserializer,
     * instance creator or TypeAdapter. Gson rejects anything else with IllegalArgumentException at
     * registration.
     */
    data class TypeToAdapter(val type: Type, val typeAdapter: Any)
}
