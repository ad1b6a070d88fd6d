/*
 * Wraps an HTTP method name as a serializable network call ability, with shared ready-made
 * instances for five common verbs.
 */
package co.cyranex.network.abilities

import kotlinx.serialization.Serializable

@Serializable
class HttpMethodAbility(val method: String) : INetworkCallAbility {
    companion object {
        val get = HttpMethodAbility("GET")
        val post = HttpMethodAbility("POST")
        val patch = HttpMethodAbility("PATCH")
        val delete = HttpMethodAbility("DELETE")
        val put = HttpMethodAbility("PUT")
    }
}
