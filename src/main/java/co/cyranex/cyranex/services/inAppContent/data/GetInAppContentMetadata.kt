/*
 * Defines a network call for in-app content metadata, built on the weather base call using the
 * given base path and context.
 */
package co.cyranex.cyranex.services.inAppContent.data

import android.content.Context

import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.PathAbility

class GetInAppContentMetadata(weatherBasePath: String, context: Context) :
    BaseWeatherNetworkCall(
        weatherBasePath,
        context
    ) {

    init {
        // Appends a GET method and the /getFeedMetadata path to the abilities list inherited from
        // the base call.
        abilities.addAll(listOf<INetworkCallAbility>(HttpMethodAbility.get, PathAbility("/getFeedMetadata")))
    }
}
