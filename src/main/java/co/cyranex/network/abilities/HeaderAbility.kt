/*
 * An open, serializable pair of key and value that serves as a call ability.
 */
package co.cyranex.network.abilities

import kotlinx.serialization.Serializable

@Serializable
open class HeaderAbility(val key: String, val value: String) : INetworkCallAbility
