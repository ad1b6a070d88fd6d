/*
 * Describes a POST to /reportViewed naming the viewed report and its creator through the
 * parameters reportId and creatorId.
 */
package co.cyranex.cyranex.services.weatherX.data

import android.content.Context

import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

class ReportViewedNetworkCall(reportId: String, creatorId: String, weatherBasePath: String, context: Context) : BaseWeatherNetworkCall(weatherBasePath, context) {
    init {
        // Follows the pattern of the other WeatherX calls: method, then path, then one
        // ParameterAbility per argument, all added to the inherited abilities.
        abilities.addAll(listOf<INetworkCallAbility>(
                HttpMethodAbility.post,
                PathAbility("/reportViewed"),
                ParameterAbility("reportId", reportId),
                ParameterAbility("creatorId", creatorId)
        ))
    }
}
