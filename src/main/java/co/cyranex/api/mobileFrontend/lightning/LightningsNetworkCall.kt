/*
 * Describes a GET request to the strikes endpoint. The constructor fills the abilities list
 * inherited from the base call, and the executor reads that list to form the request.
 */
package co.cyranex.api.mobileFrontend.lightning

import co.cyranex.api.internalBackendApi.BaseInternalBackendNetworkCall
import co.cyranex.core.extensions.toISO
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility
import java.util.Date

internal class LightningsNetworkCall(
    since: Date?
): BaseInternalBackendNetworkCall() {
    init {
        // Method and path are added for every instance, whatever since holds.
        abilities.addAll(
            listOf<INetworkCallAbility>(
                HttpMethodAbility.get,
                PathAbility("/lightnings/v1/strikes")
            )
        )
        // The since parameter is added only when a date is given, formatted by toISO; a null date
        // leaves the query without it.
        since?.let {
            abilities.add(ParameterAbility(
                "since",
                it.toISO()
            ))
        }
    }
}
