package co.cyranex.network.abilities

/**
 * A parameter that is sent like any other, but whose value is hidden when the call is logged.
 */
class SensitiveParameterAbility(key: String, value: Any?) : ParameterAbility(key, value),
    ISensitiveNetworkCallAbility {
    override fun obfuscate(): INetworkCallAbility = ParameterAbility(key, "****")
}
