/*
 * Copies each HeaderAbility in a call's abilities onto an OkHttp request builder, in list order,
 * and skips every other ability kind.
 */
package co.cyranex.network

import co.cyranex.network.abilities.HeaderAbility
import co.cyranex.network.abilities.INetworkCallAbility
import okhttp3.Request

class NetworkHeadersBuilder : INetworkHeadersBuilder {

//region Methods
    override fun addHeaders(requestBuilder: Request.Builder, abilities: List<INetworkCallAbility>) {
        abilities.filterIsInstance<HeaderAbility>()
            .run {
                forEach {
                    // addHeader appends rather than replaces, so two abilities with one key send
                    // both values.
                    requestBuilder.addHeader(it.key, it.value)
                }
            }
    }
//endregion
}
