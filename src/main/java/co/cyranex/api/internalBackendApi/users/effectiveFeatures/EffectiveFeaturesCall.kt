/*
 * Describes a GET of the effective-features path with no parameters of its own;
 * EffectiveFeaturesApi runs it and decodes the reply into EffectiveFeaturesResponse.
 */
package co.cyranex.api.internalBackendApi.users.effectiveFeatures

import co.cyranex.api.internalBackendApi.BaseInternalBackendNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.PathAbility

class EffectiveFeaturesCall : BaseInternalBackendNetworkCall() {
    init {
        abilities.addAll(
            listOf(
                HttpMethodAbility.get,
                PathAbility("/v4/users/me/effective-features")
            )
        )
    }
}
