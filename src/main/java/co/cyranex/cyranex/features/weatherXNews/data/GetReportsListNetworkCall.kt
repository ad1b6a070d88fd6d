/*
 * Builds a GET request for a later weather news page at /getWeatherNewsPage, carrying the caller's
 * pageData string as its parameter.
 */
package co.cyranex.cyranex.features.weatherXNews.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

class GetReportsListNetworkCall(
    pageData: String,
    weatherBasePath: String,
    context: Context
) : BaseWeatherNetworkCall(weatherBasePath, context) {

    init {
        // Unlike the first-page call, pageData is the only per-instance input.
        abilities.addAll(
            listOf(
                HttpMethodAbility.get,
                PathAbility("/getWeatherNewsPage"),
                ParameterAbility("pageData", pageData)
            )
        )
    }
}
