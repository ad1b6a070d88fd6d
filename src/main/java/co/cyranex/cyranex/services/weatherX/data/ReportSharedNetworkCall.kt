/*
 * Describes a POST to /reportShared that sends reportId, creatorId and channel as three named
 * parameters, each value passed on exactly as the caller gave it.
 */
package co.cyranex.cyranex.services.weatherX.data

import android.content.Context

import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

class ReportSharedNetworkCall(reportId: String, creatorId: String, channel: String, weatherBasePath: String, context: Context) : BaseWeatherNetworkCall(weatherBasePath, context) {
    init {
        // Appends to the inherited abilities rather than replacing them; WeatherXApi.reportShared
        // builds this object inside the executor's lambda.
        abilities.addAll(listOf<INetworkCallAbility>(
                HttpMethodAbility.post,
                PathAbility("/reportShared"),
                ParameterAbility("reportId", reportId),
                ParameterAbility("creatorId", creatorId),
                ParameterAbility("channel", channel)
        ))
    }
}
