package co.cyranex.network.abilities

/**
 * An ability to specify a specific host to use for this call.
 * When providing this ability the host builder will know what host to use.
 */
class HostAbility(val host: String) : INetworkCallAbility
