/*
 * Assembles an OkHttp Request from a call's abilities. The injected builders fill in the URL, then
 * the HTTP method, then the headers, and each one writes into the same Request.Builder.
 */
package co.cyranex.network

import co.cyranex.network.abilities.INetworkCallAbility
import okhttp3.Request

class NetworkRequestBuilder constructor(
    private val networkUrlBuilder: INetworkUrlBuilder,
    private val httpMethodBuilder: IHttpMethodBuilder,
    private val networkHeadersBuilder: INetworkHeadersBuilder
) : INetworkRequestBuilder {

//region INetworkRequestBuilder Implementation
    override fun getRequest(abilities: List<INetworkCallAbility>): Request {
        val url = networkUrlBuilder.getUrl(abilities)
        // The URL is set when the builder is created because build() fails on a builder that has
        // no URL.
        val requestBuilder = Request.Builder().url(url)
        httpMethodBuilder.addMethod(requestBuilder, abilities)
        networkHeadersBuilder.addHeaders(requestBuilder, abilities)
        return requestBuilder.build()
    }
//endregion
}
