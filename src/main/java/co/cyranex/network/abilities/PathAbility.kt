package co.cyranex.network.abilities

/**
 * An ability to specify the path of this call, appended to the host by the url builder.
 */
class PathAbility(val path: String) : INetworkCallAbility
