/*
 * Base class for weather network calls that builds a single list of abilities at construction: the
 * scheme from the provider, the host passed in, two headers and a forced jwt query parameter. The
 * token is read synchronously from secured storage while that list is built, so each instance
 * keeps the token that was stored when it was created. The list is mutable, so anything reading
 * abilities can append to it.
 */
package co.cyranex.api.weather

import android.content.Context
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.network.ICyranexNetworkCall
import co.cyranex.network.abilities.ForceQueryParameterAbility
import co.cyranex.network.abilities.HeaderAbility
import co.cyranex.network.abilities.HostAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.persistence.securedData.HYPSecuredData
import co.cyranex.persistence.securedData.SecuredDataKey

abstract class BaseWeatherNetworkCall(
    weatherBasePath: String,
    private val context: Context
) : ICyranexNetworkCall {

    private val baseAbilities: MutableList<INetworkCallAbility> = mutableListOf(
        BaseWeatherNetworkSchemeAbilityProvider.provide(),
        HostAbility(host = weatherBasePath),
        HeaderAbility(key = "appId", value = "YOUR_APP_ID"),
        HeaderAbility(key = "X-CYRANEX-SESSION-ID", value = LoggerFactory.get.sessionId),
        getJWTParameter()
    )

    /**
     * Returns the same list on every access, so additions made through it persist for this
     * instance.
     */
    override val abilities: MutableList<INetworkCallAbility> get() = baseAbilities

    // Empty when no token is stored or it cannot be read
    private val savedTokenIfExists: String
        get() = try {
            HYPSecuredData.getStringBlocking(SecuredDataKey.Token, context) ?: ""
        } catch (e: Exception) {
            LoggerFactory.get.error(
                "BaseInternalBackendNetworkCall",
                "Failed to get saved token - $e"
            )
            ""
        }

    private fun getJWTParameter(): ParameterAbility = ForceQueryParameterAbility(
        key = "jwt",
        value = savedTokenIfExists
    )
}
