/*
 * Exposes one shared URL builder, built once with the shared host builder.
 */
package co.cyranex.network

class NetworkUrlBuilderFactory {
    companion object {
        val get: INetworkUrlBuilder = NetworkUrlBuilder(
                NetworkHostBuilderFactory.get
        )
    }
}
