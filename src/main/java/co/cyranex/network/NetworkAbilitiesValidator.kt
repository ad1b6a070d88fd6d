/*
 * Checks a call's abilities before a request is built: each of the HTTP method, scheme, host and
 * path ability classes must appear exactly once. Matching uses the exact runtime class, so other
 * ability kinds are ignored and may repeat. The missing check runs first, so a list that both
 * lacks one kind and repeats another reports only the missing kind.
 */
package co.cyranex.network

import co.cyranex.network.abilities.HostAbility
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.PathAbility
import co.cyranex.network.abilities.SchemeAbility

class NetworkAbilitiesValidator : INetworkAbilitiesValidator {

//region Constants

    private val mandatorySingularAbilities = listOf(
        HttpMethodAbility::class,
        SchemeAbility::class,
        HostAbility::class,
        PathAbility::class
    )

//endregion

//region INetworkAbilitiesValidator Implementation
    override fun validate(abilities: List<INetworkCallAbility>) {
        // Check missing abilities
        val requiredSingularAbilities = abilities
            .map { it::class }
            .filter { mandatorySingularAbilities.contains(it) }
        // The set difference holds the mandatory classes absent from the list; for example,
        // method, scheme and host alone leave [PathAbility].
        mandatorySingularAbilities.subtract(requiredSingularAbilities).also { missingAbilities ->
            if (missingAbilities.isNotEmpty()) {
                throw MissingAbilitiesException(missingAbilities.toList())
            }
        }

        // Check for duple singular abilities.
        requiredSingularAbilities
            .groupBy { it }
            .filter { (_, list) -> list.size > 1 }
            .also { duplicatesMap ->
                if (duplicatesMap.keys.isNotEmpty()) {
                    // For example, two HostAbility entries group into a list of size two, so the
                    // exception reports [HostAbility].
                    throw DuplicateAbilitiesException(duplicatesMap.keys.toList())
                }
            }
    }

//endregion
}
