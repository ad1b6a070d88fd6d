/*
 * Base for network calls that starts each instance with an HTTPS scheme and a fixed backend host,
 * held in a list of its own.
 */
package co.cyranex.api.internalBackendApi

import co.cyranex.network.ICyranexNetworkCall
import co.cyranex.network.abilities.HostAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.SchemeAbility

abstract class BaseAnonymousInternalBackendNetworkCall : ICyranexNetworkCall {
    /**
     * Returns the same mutable list on every read, so items a subclass adds to it stay there.
     */
    override val abilities: MutableList<INetworkCallAbility>
        get() = baseAbilities

    private val baseAbilities: MutableList<INetworkCallAbility> = mutableListOf(
        SchemeAbility.https,
        HostAbility("data.weather-backend.example")
    )
}
