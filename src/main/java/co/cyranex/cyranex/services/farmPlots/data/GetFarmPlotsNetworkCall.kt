/*
 * Sets up a network call that sends an HTTP GET to the /getPlots path, built on the weather call's
 * base path and context.
 */
package co.cyranex.cyranex.services.farmPlots.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.PathAbility

class GetFarmPlotsNetworkCall(weatherBasePath: String, context: Context) : BaseWeatherNetworkCall(weatherBasePath, context) {
    init {
        // The superclass constructor runs first, so these two abilities follow any that the base
        // class placed in abilities.
        abilities.addAll(listOf(HttpMethodAbility.get, PathAbility("/getPlots")))
    }
}
