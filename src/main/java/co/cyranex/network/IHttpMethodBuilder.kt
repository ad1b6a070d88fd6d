/*
 * Sets the HTTP method on an OkHttp Request.Builder from a call's abilities.
 */
package co.cyranex.network

import co.cyranex.network.abilities.INetworkCallAbility
import okhttp3.Request

interface IHttpMethodBuilder {
    fun addMethod(
        requestBuilder: Request.Builder,
        abilities: List<INetworkCallAbility>,
    )
}
