/*
 * Defines the farm metadata request on top of BaseWeatherNetworkCall, adding a GET method and the
 * /getFarmMetadata path.
 */
package co.cyranex.cyranex.services.farmPlots.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.PathAbility

class FarmMetadataNetworkCall(
    weatherBasePath: String,
    context: Context,
) : BaseWeatherNetworkCall(weatherBasePath, context) {

    init {
        // Appends to the inherited abilities after the base constructor has run, adding these two
        // alongside whatever the base registered.
        abilities.addAll(
            listOf<INetworkCallAbility>(
                HttpMethodAbility.get,
                PathAbility("/getFarmMetadata")
            )
        )
    }
}
