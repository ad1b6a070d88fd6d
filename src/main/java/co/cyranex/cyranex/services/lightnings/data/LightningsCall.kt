/*
 * Describes a GET request to the lightnings path under the weather base path, assembled in the
 * init block by appending abilities to the inherited abilities list. The coordinate and since
 * parameters are appended only when their arguments are non-null, so one class serves both query
 * kinds.
 */
package co.cyranex.cyranex.services.lightnings.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.core.common.Coordinate
import co.cyranex.core.extensions.toISO
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility
import java.util.Date

class LightningsCall(
        since: Date? = null,
        coordinate: Coordinate? = null,
        weatherBasePath: String,
        context: Context
) : BaseWeatherNetworkCall(weatherBasePath, context) {
    init {
        abilities.addAll(listOf<INetworkCallAbility>(
                HttpMethodAbility.get,
                PathAbility("/getLightnings")
        ))


        // Latitude and longitude are added together, or not at all.
        coordinate?.let { _coordinate ->
            abilities.add(ParameterAbility("lat", _coordinate.latitude))
            abilities.add(ParameterAbility("lon", _coordinate.longitude))
        }

        since?.let {
            // The date is sent as the string produced by toISO.
            abilities.add(ParameterAbility("since", it.toISO()))
        }
    }
}
