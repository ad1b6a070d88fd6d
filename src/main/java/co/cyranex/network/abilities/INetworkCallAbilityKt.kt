@file:JvmName("INetworkCallAbilityKt")

package co.cyranex.network.abilities

/**
 * Obfuscates all sensitive abilities.
 */
fun List<INetworkCallAbility>.obfuscate(): List<INetworkCallAbility> =
        map {
            if (it is ISensitiveNetworkCallAbility) {
                it.obfuscate()
            } else {
                // Other abilities stay as the same objects.
                it
            }
        }
