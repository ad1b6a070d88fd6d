/*
 * Wires one shared NetworkRequestBuilder from the URL, HTTP method and header builders that the
 * sibling factories expose.
 */
package co.cyranex.network

internal class NetworkRequestBuilderFactory {

    companion object {

        val get: INetworkRequestBuilder = NetworkRequestBuilder(
            networkUrlBuilder = NetworkUrlBuilderFactory.get,
            httpMethodBuilder = HttpMethodBuilderFactory.get,
            networkHeadersBuilder = NetworkHeadersBuilderFactory.get
        )
    }
}
