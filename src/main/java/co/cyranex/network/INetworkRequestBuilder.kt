/*
 * Turns a call's list of abilities into a complete OkHttp Request.
 */
package co.cyranex.network

import co.cyranex.network.abilities.INetworkCallAbility
import okhttp3.Request

interface INetworkRequestBuilder {
    fun getRequest(abilities: List<INetworkCallAbility>): Request
}
