/*
 * Supplies the base settings for internal backend requests: HTTPS, a fixed host, and a jwt value
 * that is always sent in the query string. Subclasses append further abilities to the same list
 * that `abilities` exposes.
 */
package co.cyranex.api.internalBackendApi

import co.cyranex.network.ICyranexNetworkCall
import co.cyranex.network.abilities.ForceQueryParameterAbility
import co.cyranex.network.abilities.HostAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.SchemeAbility

abstract class BaseInternalBackendNetworkCall : ICyranexNetworkCall {
    private val baseAbilities: MutableList<INetworkCallAbility> = mutableListOf(
        SchemeAbility.https,
        HostAbility("data.forecast.example"),
        getJWTTokenParameter()
    )
    /**
     * Each read returns the same list, so what subclasses add stays in it.
     */
    override val abilities: MutableList<INetworkCallAbility> get() = baseAbilities

    @Suppress("FunctionOnlyReturningConstant")
    protected fun getSavedTokenIfExists(): String = ""

    /**
     * Sends the saved jwt token as a forced query parameter of the request
     */
    private fun getJWTTokenParameter(): ParameterAbility = ForceQueryParameterAbility("jwt", value = getSavedTokenIfExists())
}
