/*
 * Builds a GET request for the first weather news page at /getInitialWeatherNews, with no query
 * parameters.
 */
package co.cyranex.cyranex.features.weatherXNews.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.PathAbility

class GetReportsFirstPageNetworkCall(
    weatherBasePath: String,
    context: Context
) : BaseWeatherNetworkCall(weatherBasePath, context) {

    init {
        // Appends to the inherited abilities, so whatever the base call already registered is
        // kept.
        abilities.addAll(
            listOf(HttpMethodAbility.get, PathAbility("/getInitialWeatherNews"))
        )
    }
}
