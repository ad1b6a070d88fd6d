/*
 * Describes a GET request to the "/getMessages" path, built on the weather base call with the
 * given base path and context.
 */
package co.cyranex.cyranex.services.inAppMessaging.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.PathAbility

class GetInAppMessagesCall(
    weatherBasePath: String,
    context: Context
) : BaseWeatherNetworkCall(weatherBasePath, context) {

    init {
        // Init runs after the base constructor, so these abilities are appended to the ones the
        // base call already set up.
        abilities.addAll(
            listOf<INetworkCallAbility>(
                HttpMethodAbility.get,
                PathAbility("/getMessages")
            )
        )
    }
}
