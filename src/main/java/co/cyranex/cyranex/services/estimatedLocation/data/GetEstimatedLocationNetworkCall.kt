/*
 * Declares a GET request to "/getEstimatedLocation", built on the weather base network call with
 * the given base path and context.
 */
package co.cyranex.cyranex.services.estimatedLocation.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.PathAbility

class GetEstimatedLocationNetworkCall(
    weatherBasePath: String,
    context: Context
) : BaseWeatherNetworkCall(weatherBasePath, context) {
    init {
        // Added in init, after the base constructor has run, so these abilities join the base
        // call's existing ones.
        abilities.addAll(
            listOf<INetworkCallAbility>(
                HttpMethodAbility.get,
                PathAbility("/getEstimatedLocation")
            )
        )
    }
}
