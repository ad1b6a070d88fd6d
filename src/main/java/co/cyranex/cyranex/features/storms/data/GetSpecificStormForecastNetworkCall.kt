/*
 * Describes a GET request to the getRelevantStormViewModel path for one location, sending the
 * coordinate's latitude and longitude as the lat and lon parameters.
 */
package co.cyranex.cyranex.features.storms.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.core.common.Coordinate
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

class GetSpecificStormForecastNetworkCall(
    coordinate: Coordinate,
    weatherBasePath: String,
    context: Context
) : BaseWeatherNetworkCall(weatherBasePath, context) {

    init {
        // Same ability pattern as the all-storms call, with the two parameter abilities added
        // after the method and path.
        abilities.addAll(
            listOf<INetworkCallAbility>(
                HttpMethodAbility.get,
                PathAbility("/getRelevantStormViewModel"),
                ParameterAbility("lat", coordinate.latitude),
                ParameterAbility("lon", coordinate.longitude)
            )
        )
    }
}
