/*
 * Serializable network error that carries a list of ability classes, given as KClass references.
 */
package co.cyranex.network

import co.cyranex.network.abilities.INetworkCallAbility
import kotlinx.serialization.Serializable
import kotlin.reflect.KClass

@Serializable
data class DuplicateAbilitiesException(val abilities: List<KClass<out INetworkCallAbility>>) : NetworkErrorException()
