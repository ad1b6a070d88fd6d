/*
 * Builds a call's request URL from its list of abilities: the host from the injected host builder,
 * the path from the first PathAbility, and query parameters chosen by the first HttpMethodAbility.
 * The list must hold at least one of each of those two abilities, or first() throws
 * NoSuchElementException.
 */
package co.cyranex.network

import co.cyranex.network.abilities.ForceQueryParameterAbility
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility
import okhttp3.HttpUrl

internal class NetworkUrlBuilder(private val networkHostBuilder: INetworkHostBuilder) : INetworkUrlBuilder {
    override fun getUrl(abilities: List<INetworkCallAbility>): HttpUrl {
        val networkHostUrl = networkHostBuilder.getHostUrl(abilities)
        // Only the first PathAbility counts; any later ones are ignored.
        val path = abilities.filterIsInstance<PathAbility>().first().path
        val urlBuilder = networkHostUrl.newBuilder().addPathSegments(formatPath(path))
        addQueryStringParameters(urlBuilder, abilities)
        return urlBuilder.build()
    }

    /**
     * Strips every leading slash, so "//users/1" becomes "users/1" before its segments are
     * appended.
     */
    private fun formatPath(path: String) = path.trimStart('/')

    private fun addQueryStringParameters(urlBuilder: HttpUrl.Builder, abilities: List<INetworkCallAbility>) {
        val httpMethod = abilities.filterIsInstance<HttpMethodAbility>().first()
        // POST and PATCH keep only forced parameters in the query; other methods add every
        // ParameterAbility, forced ones included as a subclass.
        if (httpMethod.method == HttpMethodAbility.post.method || httpMethod.method == HttpMethodAbility.patch.method) {
            addOnlyForceQueryParameters(urlBuilder, abilities)
        } else {
            addAllParameters(urlBuilder, abilities)
        }
    }

    private fun addAllParameters(urlBuilder: HttpUrl.Builder, abilities: List<INetworkCallAbility>) {
        abilities.filterIsInstance<ParameterAbility>().forEach {
            urlBuilder.addQueryParameter(it.key, it.value)
        }
    }

    private fun addOnlyForceQueryParameters(urlBuilder: HttpUrl.Builder, abilities: List<INetworkCallAbility>) {
        abilities.filterIsInstance<ForceQueryParameterAbility>().forEach {
            urlBuilder.addQueryParameter(it.key, it.value)
        }
    }
}
