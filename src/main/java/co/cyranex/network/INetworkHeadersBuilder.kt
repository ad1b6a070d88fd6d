/*
 * Unit return means implementations write headers from the abilities into the passed
 * Request.Builder.
 */
package co.cyranex.network

import co.cyranex.network.abilities.INetworkCallAbility
import okhttp3.Request

interface INetworkHeadersBuilder {
    fun addHeaders(
        requestBuilder: Request.Builder,
        abilities: List<INetworkCallAbility>,
    )
}
