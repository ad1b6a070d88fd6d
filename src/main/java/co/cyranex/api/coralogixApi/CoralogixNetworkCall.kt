/*
 * Supplies the common request settings for Coralogix calls: HTTPS POST to the logs path with a
 * privateKey parameter. Subclasses add their own abilities to the same list.
 */
package co.cyranex.api.coralogixApi

import co.cyranex.network.ICoralogixNetworkCall
import co.cyranex.network.abilities.HostAbility
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility
import co.cyranex.network.abilities.SchemeAbility

abstract class CoralogixNetworkCall : ICoralogixNetworkCall {
    private val baseAbilities: MutableList<INetworkCallAbility> = mutableListOf(
        SchemeAbility.https,
        HttpMethodAbility.post,
        HostAbility("api.coralogix.com"),
        PathAbility("/api/v1/logs"),
        ParameterAbility(
            key = "privateKey",
            value = "YOUR_CORALOGIX_PRIVATE_KEY",
        )
    )
    /**
     * The getter returns the same mutable list on every read, so additions through `abilities`
     * stay on this instance.
     */
    override val abilities: MutableList<INetworkCallAbility> get() = baseAbilities
}
