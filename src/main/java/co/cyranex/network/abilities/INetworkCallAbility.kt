package co.cyranex.network.abilities

/**
 * Marker interface for a network call ability.
 */
interface INetworkCallAbility
