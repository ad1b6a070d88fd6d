/*
 * Builds a GET request to the unified weather endpoint by appending network-call abilities to
 * those set up by BaseWeatherNetworkCall, all during construction. Coordinate, unit system, GMT
 * offset and reason become query parameters. Activity ids are expanded through
 * toParameterAbilities, and a blank weatherTypes parameter is added only when default weather
 * types are not wanted.
 */
package co.cyranex.cyranex.services.weather.data.unified

import android.content.Context
import co.cyranex.api.extensions.toParameterAbilities
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.extensions.toJsonStringBlocking
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.debug
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

class UnifiedWeatherDataCall(
    coordinate: Coordinate,
    unitSystem: UnitSystem,
    activityIds: List<String>,
    minutesFromGmt: Long,
    reasonForCalling: String,
    getDefaultWeatherTypes: Boolean,
    weatherBasePath: String,
    context: Context
) : BaseWeatherNetworkCall(weatherBasePath, context) {
    init {
        // These go after whatever abilities the base call already holds and fix the method, path
        // and fixed parameters.
        abilities.addAll(
            listOf<INetworkCallAbility>(
                HttpMethodAbility.get,
                PathAbility("/unifiedWeather"),
                ParameterAbility("lat", coordinate.latitude),
                ParameterAbility("lon", coordinate.longitude),
                ParameterAbility("unitSystem", getParameterAbilityForUnitSystem(unitSystem)),
                ParameterAbility("minutesFromGmt", minutesFromGmt),
                ParameterAbility("reason", reasonForCalling)
            )
        )

        // Activity id parameters follow the fixed ones in the abilities list.
        abilities.addAll(activityIds.toParameterAbilities("activityIds"))

        // An empty weatherTypes parameter suppresses the default weather types
        if (!getDefaultWeatherTypes) {
            abilities.addAll(listOf("").toParameterAbilities("weatherTypes"))
        }

        LoggerFactory.get.debug("UnifiedWeatherDataCall", "Calling Unified weather, reason: $reasonForCalling")
    }

    /**
     * Metric and Imperial send their integer code. Custom sends its unit map as JSON, serialized
     * blocking on the constructing thread. Any other subtype falls back to Imperial's code.
     */
    private fun getParameterAbilityForUnitSystem(unitSystem: UnitSystem): String {
        return when (unitSystem) {
            is UnitSystem.Metric -> unitSystem.intValue.toString()
            is UnitSystem.Imperial -> unitSystem.intValue.toString()
            is UnitSystem.Custom -> unitSystem.unitMap.toJsonStringBlocking()
            else -> UnitSystem.Imperial.intValue.toString()
        }
    }
}
