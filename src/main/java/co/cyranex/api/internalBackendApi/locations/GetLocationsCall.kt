/*
 * Describes a paged GET request on /v4/locations in which limit and offset are sent as parameters
 * of the same names, appended to the inherited abilities in init.
 */
package co.cyranex.api.internalBackendApi.locations

import co.cyranex.api.internalBackendApi.BaseInternalBackendNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

internal class GetLocationsCall(limit: Int, offset: Int) : BaseInternalBackendNetworkCall() {
    init {
        abilities.addAll(
            listOf(
                HttpMethodAbility.get,
                PathAbility("/v4/locations"),
                ParameterAbility("limit", limit),
                ParameterAbility("offset", offset)
            )
        )
    }
}
