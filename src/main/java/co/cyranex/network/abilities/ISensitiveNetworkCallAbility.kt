package co.cyranex.network.abilities

interface ISensitiveNetworkCallAbility : INetworkCallAbility {
    fun obfuscate(): INetworkCallAbility
}
