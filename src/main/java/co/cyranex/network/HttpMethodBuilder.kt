/*
 * Sets the HTTP method on an OkHttp request builder, using the first HttpMethodAbility in the
 * call's abilities. For POST, PATCH and PUT it also builds a JSON body from the parameter
 * abilities.
 */
package co.cyranex.network

import co.cyranex.network.abilities.ForceQueryParameterAbility
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

class HttpMethodBuilder : IHttpMethodBuilder {
    override fun addMethod(requestBuilder: Request.Builder, abilities: List<INetworkCallAbility>) {
        // first() throws NoSuchElementException if the list holds no HttpMethodAbility, and any
        // later method abilities are ignored.
        val ability = abilities.filterIsInstance<HttpMethodAbility>().first()
        // Only these three methods get a body, and OkHttp's method() rejects a null body for POST,
        // PATCH and PUT.
        if (ability.method == HttpMethodAbility.post.method ||
            ability.method == HttpMethodAbility.patch.method ||
            ability.method == HttpMethodAbility.put.method) {
            val requestBody = buildRequestBody(abilities)
            requestBuilder.method(ability.method, requestBody)
        } else {
            // Other methods, such as GET, must get a null body, because OkHttp rejects a body for
            // GET and HEAD.
            requestBuilder.method(ability.method, null)
        }
    }

    private fun buildRequestBody(abilities: List<INetworkCallAbility>): RequestBody {
        val json = JSONObject()
        abilities
            .filterIsInstance<ParameterAbility>()
            .filter { it !is ForceQueryParameterAbility }
            .forEach {
            // JSONObject.put replaces an earlier value, so if two parameters share a key, the last
            // one wins.
            json.put(it.key, it.rawValue)
        }
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.toString())
    }
}
