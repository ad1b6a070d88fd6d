/*
 * Describes a GET request that puts the airport code into the path, so the code ABCD gives
 * /aviation/v2/airports/ABCD/metar, and appends it to the inherited abilities.
 */
package co.cyranex.api.internalBackendApi.aviation

import co.cyranex.api.internalBackendApi.BaseInternalBackendNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.PathAbility

internal class MetarNetworkCall(airportCode: String) : BaseInternalBackendNetworkCall() {

    init {
        abilities.addAll(
            listOf(
                HttpMethodAbility.get,
                PathAbility("/aviation/v2/airports/${airportCode}/metar")
            )
        )
    }
}
