/*
 * Describes a POST to /followCreator carrying the creator id as parameter creatorId;
 * WeatherXApi.follow builds a fresh instance each time its lambda runs.
 */
package co.cyranex.cyranex.services.weatherX.data

import android.content.Context

import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

class FollowCreatorNetworlCall(creatorId: String, weatherBasePath: String, context: Context) : BaseWeatherNetworkCall(weatherBasePath, context) {
    init {
        // Adds to, rather than replaces, any abilities the base constructor already registered.
        abilities.addAll(listOf<INetworkCallAbility>(
                HttpMethodAbility.post,
                PathAbility("/followCreator"),
                ParameterAbility("creatorId", creatorId)
        ))
    }
}
