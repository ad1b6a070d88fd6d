/*
 * Builds a request to delete one custom alert type: construction appends the GET method, endpoint
 * path and type id to the abilities of the inherited weather call.
 */
package co.cyranex.cyranex.services.alertsSettings.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

class DeleteCustomAlertTypeNetworkCall(
    weatherBasePath: String,
    customTypeId: String,
    context: Context,
) : BaseWeatherNetworkCall(weatherBasePath, context = context) {

    init {
        // customTypeId is passed through unchanged; a blank id is not rejected here.
        abilities.addAll(
            listOf<INetworkCallAbility>(
                HttpMethodAbility.get,
                PathAbility(path = "/deleteCustomAlertType"),
                ParameterAbility("customTypeId", customTypeId),
            )
        )
    }
}
