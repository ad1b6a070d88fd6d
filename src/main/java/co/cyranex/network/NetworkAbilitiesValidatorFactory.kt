/*
 * Exposes one shared NetworkAbilitiesValidator through the companion's get property.
 */
package co.cyranex.network

internal class NetworkAbilitiesValidatorFactory {

    companion object {

        val get: INetworkAbilitiesValidator = NetworkAbilitiesValidator()
    }
}
