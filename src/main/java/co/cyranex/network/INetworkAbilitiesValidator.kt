package co.cyranex.network

import co.cyranex.network.abilities.INetworkCallAbility

/**
 * Validates [INetworkCallAbility] per [INetworkCall]
 */
interface INetworkAbilitiesValidator {

    /**
     * Perform abilities validation
     * @param abilities abilities to validate per [INetworkCall]
     */
    fun validate(abilities: List<INetworkCallAbility>)
}
