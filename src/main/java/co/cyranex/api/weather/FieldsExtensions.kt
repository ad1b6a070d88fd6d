/*
 * Turns a list of weather data types into request parameters for a unit system. Metric and
 * imperial send one comma-joined fields parameter plus unit_system. A custom system sends one
 * fields parameter per type, adding the type's unit as encoded by the shared serializer. Any other
 * value, including null, sends only the joined fields.
 */
package co.cyranex.api.weather

import co.cyranex.core.common.UnitSystem
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.WeatherUnits
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import co.cyranex.network.abilities.ParameterAbility
import kotlinx.serialization.StringFormat

internal fun List<WeatherDataType>.parametersAbilitiesFor(unitSystem: UnitSystem?): List<ParameterAbility> =
    when (unitSystem) {
        is UnitSystem.Metric, is UnitSystem.Imperial -> listOf(
            getFieldsParameter(this),
            ParameterAbility(key = "unit_system", value = unitSystem.apiName),
        )
        is UnitSystem.Custom -> map {
            when (val unit = unitSystem.unitFor(it)) {
                null -> ParameterAbility(
                    key = "fields",
                    value = it.apiName
                )
                else -> ParameterAbility(
                    key = "fields",
                    value = "${it.apiName}:${getUnitApiName(unit)}"
                )
            }
        }
        else -> listOf(getFieldsParameter(this))
    }

private fun getUnitApiName(weatherUnits: WeatherUnits): String {
    val format: StringFormat = KotlinXJsonSerializerProvider.get
    return format.encodeToString(WeatherUnits.serializer(), weatherUnits)
}

private fun getFieldsParameter(fields: List<WeatherDataType>): ParameterAbility {
    // reduce throws on an empty list, so at least one type is required; for types named a and b
    // the value is "a,b".
    val fieldsApiName = fields.map { it.apiName }.reduce { acc, next ->
        "$acc,$next"
    }
    return ParameterAbility("fields", fieldsApiName)
}
