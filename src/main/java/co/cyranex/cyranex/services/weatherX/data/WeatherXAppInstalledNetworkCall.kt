/*
 * Describes a POST to /weatherxAppInstalled carrying a creator id and the deferred installation
 * scheme as two named parameters.
 */
package co.cyranex.cyranex.services.weatherX.data

import android.content.Context

import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

class WeatherXAppInstalledNetworkCall(creatorId: String, deferredInstallationScheme: String, weatherBasePath: String, context: Context) : BaseWeatherNetworkCall(weatherBasePath, context) {
    init {
        abilities.addAll(listOf<INetworkCallAbility>(
                HttpMethodAbility.post,
                PathAbility("/weatherxAppInstalled"),
                ParameterAbility("creatorId", creatorId),
                ParameterAbility("ddl", deferredInstallationScheme)
        ))
    }
}
