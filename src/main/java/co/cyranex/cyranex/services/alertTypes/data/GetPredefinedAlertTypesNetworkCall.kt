/*
 * Describes the request for predefined alert types. It is a BaseWeatherNetworkCall that gets the
 * weather base path and context, and adds a GET method and the /getPredefinedTypes path when it is
 * built.
 */
package co.cyranex.cyranex.services.alertTypes.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.PathAbility

internal class GetPredefinedAlertTypesNetworkCall(weatherBasePath: String, context: Context) :
    BaseWeatherNetworkCall(weatherBasePath, context) {
    init {
        // The init block runs after the superclass constructor, so these two abilities are
        // appended to whatever the abilities list already holds.
        abilities.addAll(listOf(
            HttpMethodAbility.get,
            PathAbility("/getPredefinedTypes"),
        ))
    }
}
