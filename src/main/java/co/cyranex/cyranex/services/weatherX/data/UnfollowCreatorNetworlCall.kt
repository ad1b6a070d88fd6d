/*
 * Describes a POST to /unfollowCreator with the creator id as creatorId; it matches the follow
 * call except for the path.
 */
package co.cyranex.cyranex.services.weatherX.data

import android.content.Context

import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

class UnfollowCreatorNetworlCall(creatorId: String, weatherBasePath: String, context: Context) : BaseWeatherNetworkCall(weatherBasePath, context) {
    init {
        // addAll extends the inherited abilities collection, so nothing the base constructor
        // registered is removed.
        abilities.addAll(listOf<INetworkCallAbility>(
                HttpMethodAbility.post,
                PathAbility("/unfollowCreator"),
                ParameterAbility("creatorId", creatorId)
        ))
    }
}
