/*
 * Exposes one shared NetworkResponseValidator through the companion's get property.
 */
package co.cyranex.network

internal class NetworkResponseValidatorFactory {

    companion object {

        val get: INetworkResponseValidator = NetworkResponseValidator()
    }
}
