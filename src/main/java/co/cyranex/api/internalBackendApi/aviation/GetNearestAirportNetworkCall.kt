/*
 * Describes a GET request to the nearest-airport path that carries the coordinate's latitude and
 * longitude as the lat and lon parameters.
 */
package co.cyranex.api.internalBackendApi.aviation

import co.cyranex.api.internalBackendApi.BaseInternalBackendNetworkCall
import co.cyranex.core.common.Coordinate
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

internal class GetNearestAirportNetworkCall(coordinate: Coordinate) :
    BaseInternalBackendNetworkCall() {

    /**
     * Runs after the base class is built, so these abilities are appended after whatever the
     * inherited list already holds.
     */
    init {
        abilities.addAll(
            listOf(
                HttpMethodAbility.get,
                PathAbility("/aviation/v2/airports/getNearestAirport"),
                ParameterAbility("lat", coordinate.latitude),
                ParameterAbility("lon", coordinate.longitude)
            )
        )
    }
}
