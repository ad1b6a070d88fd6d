package co.cyranex.network

import co.cyranex.network.abilities.INetworkCallAbility

/**
 * Marker interface for a class which holds some certains abilities, with which
 * it could be executed using [INetworkCallExecutor]
 */
interface INetworkCall {

    /**
     * The list of the request abilities
     */
    val abilities: List<INetworkCallAbility>
}
