/*
 * Describes a POST to the /connectWebToAppUser path that sends the web user id as parameter
 * webUserId; WeatherXApi builds it inside the authenticated executor's lambda.
 */
package co.cyranex.cyranex.services.weatherX.data

import android.content.Context

import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

class ConnectWebToAppUserNetworkCall(webUserId: String, weatherBasePath: String, context: Context) : BaseWeatherNetworkCall(weatherBasePath, context) {
    init {
        // addAll adds to, rather than replaces, whatever abilities the base constructor already
        // registered.
        abilities.addAll(listOf<INetworkCallAbility>(
                HttpMethodAbility.post,
                PathAbility("/connectWebToAppUser"),
                ParameterAbility("webUserId", webUserId)
        ))
    }
}
