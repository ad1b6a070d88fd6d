/*
 * A serializable network error holding a numeric code and the response text.
 */
package co.cyranex.network

import kotlinx.serialization.Serializable

@Serializable
data class ServerErrorException(val code: Int, val response: String) : NetworkErrorException()
