/*
 * Supplies HTTPS as the scheme for weather network calls.
 */
package co.cyranex.api.weather

import co.cyranex.network.abilities.SchemeAbility

internal object BaseWeatherNetworkSchemeAbilityProvider {

    fun provide(): SchemeAbility {
        return SchemeAbility.https
    }
}
