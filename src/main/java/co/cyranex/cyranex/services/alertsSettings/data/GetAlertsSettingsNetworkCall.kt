/*
 * Builds a request for alert settings, adding the GET method and endpoint path to the inherited
 * weather call's abilities at construction.
 */
package co.cyranex.cyranex.services.alertsSettings.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.PathAbility

class GetAlertsSettingsNetworkCall(
    weatherBasePath: String,
    context: Context,
) : BaseWeatherNetworkCall(weatherBasePath, context = context) {

    init {
        // Unlike the delete call, no ParameterAbility is added, so only the path identifies what
        // is requested.
        abilities.addAll(
            listOf<INetworkCallAbility>(
                HttpMethodAbility.get,
                PathAbility(path = "/getAlertsSettings"),
            )
        )
    }
}
