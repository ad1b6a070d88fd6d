/*
 * Turns weather data types into request parameters: it joins the fields for standard unit systems
 * or pairs each field with its unit for custom ones.
 */
package co.cyranex.api.weather

import co.cyranex.core.common.UnitSystem
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.WeatherUnits
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import co.cyranex.network.abilities.ParameterAbility
import kotlinx.serialization.StringFormat
import kotlinx.serialization.encodeToString

/**
 * Imperial and Metric give two parameters, for example fields=a,b plus unit_system.
 */
internal fun List<WeatherDataType>.parametersAbilitiesFor(unitSystem: UnitSystem): List<ParameterAbility> {
    return when (unitSystem) {
        is UnitSystem.Imperial, is UnitSystem.Metric -> {
            listOf(
                this.getFieldsParameter(),
                ParameterAbility("unit_system", unitSystem.apiName)
            )
        }
        is UnitSystem.Custom -> this.map {
            val unit = unitSystem.unitFor(it)
            when {
                // A type with no custom unit is sent bare; otherwise it is sent as name:unit, for
                // example a:u.
                unit == null -> ParameterAbility("fields", it.apiName)
                else -> ParameterAbility("fields", "${it.apiName}:${unit.apiName}")
            }
        }
        else -> {
            // Other unit systems send fields without unit_system.
            listOf(this.getFieldsParameter())
        }
    }
}

@Suppress("BlockingMethodInNonBlockingContext")
private val WeatherUnits.apiName: String
    get() {
        // The unit's API name is its text from the shared JSON serializer.
        val encoder = KotlinXJsonSerializerProvider.get as StringFormat
        return encoder.encodeToString(this)
    }

/**
 * Needs a non-empty list, because reduce throws on an empty one.
 */
private fun List<WeatherDataType>.getFieldsParameter(): ParameterAbility =
    map { it.apiName }.reduce { acc, dataField -> "$acc,$dataField" }
        .let { ParameterAbility("fields", it) }
