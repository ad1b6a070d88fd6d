/*
 * Maps a call's abilities to an OkHttp HttpUrl, taking the same input as INetworkHostBuilder.
 */
package co.cyranex.network

import co.cyranex.network.abilities.INetworkCallAbility
import okhttp3.HttpUrl

interface INetworkUrlBuilder {
    fun getUrl(abilities: List<INetworkCallAbility>): HttpUrl
}
