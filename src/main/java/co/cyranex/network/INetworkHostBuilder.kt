/*
 * Derives the host part of a request from a call's abilities as an OkHttp HttpUrl.
 */
package co.cyranex.network

import co.cyranex.network.abilities.INetworkCallAbility
import okhttp3.HttpUrl

interface INetworkHostBuilder {
    fun getHostUrl(abilities: List<INetworkCallAbility>): HttpUrl
}
