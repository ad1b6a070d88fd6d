/*
 * Describes a GET request to the getAllStorms path, built on the weather base call by adding its
 * HTTP method and path as abilities.
 */
package co.cyranex.cyranex.features.storms.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.PathAbility

class GetAllStormsNetworkCall(weatherBasePath: String, context: Context) :
    BaseWeatherNetworkCall(weatherBasePath, context) {

    init {
        // Appends to the inherited abilities list instead of replacing it, so anything the base
        // class set stays.
        abilities.addAll(
            listOf<INetworkCallAbility>(
                HttpMethodAbility.get,
                PathAbility("/getAllStorms"),
            )
        )
    }
}
