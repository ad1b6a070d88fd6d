/*
 * Exposes one shared NetworkHeadersBuilder through the companion's get property.
 */
package co.cyranex.network

internal class NetworkHeadersBuilderFactory {

    companion object {

        val get: INetworkHeadersBuilder = NetworkHeadersBuilder()
    }
}
