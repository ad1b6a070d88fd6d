/*
 * Sealed, serializable root of the network errors, so that matches on it can be exhaustive.
 */
package co.cyranex.network

import kotlinx.serialization.Serializable

@Serializable
sealed class NetworkErrorException : Exception()
