/*
 * Describes one GET request for a creator's profile: the init block appends the HTTP method, the
 * path and the creatorId parameter to the abilities list inherited from the base weather call.
 */
package co.cyranex.cyranex.features.weatherXCreator.data

import android.content.Context

import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

internal class GetCreatorDetailsNetworkCall(
    creatorId: String,
    weatherBasePath: String,
    context: Context
) : BaseWeatherNetworkCall(weatherBasePath, context) {
    init {
        abilities.addAll(listOf(
            HttpMethodAbility.get,
            PathAbility("/getCreatorProfile"),
            ParameterAbility("creatorId", creatorId),
        ))
    }
}
