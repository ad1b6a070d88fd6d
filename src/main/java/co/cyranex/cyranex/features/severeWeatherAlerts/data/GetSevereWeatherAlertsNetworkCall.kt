/*
 * Builds the GET request to the "/getSevereWeatherAlerts" path by adding abilities to the list
 * inherited from BaseWeatherNetworkCall. Latitude and longitude are attached only when a
 * coordinate is supplied, so a null coordinate gives a request with no location parameters.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.core.common.Coordinate
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

internal class GetSevereWeatherAlertsNetworkCall(
        coordinate: Coordinate?,
        weatherBasePath: String,
        context: Context) : BaseWeatherNetworkCall(weatherBasePath, context) {
    init {
        abilities.addAll(listOf(
                HttpMethodAbility.get,
                PathAbility("/getSevereWeatherAlerts")))

        // Both parameters are added together or not at all, so a request never carries only one of
        // them.
        coordinate?.let { coordinate ->
            abilities.add(ParameterAbility("lat", coordinate.latitude))
            abilities.add(ParameterAbility("lon", coordinate.longitude))
        }
    }
}
