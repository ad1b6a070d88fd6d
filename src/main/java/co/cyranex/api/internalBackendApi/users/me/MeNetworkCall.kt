/*
 * Describes a GET request to /v4/users/me built on the non-anonymous base class, unlike the
 * sign-in call, with its abilities added at construction.
 */
package co.cyranex.api.internalBackendApi.users.me

import co.cyranex.api.internalBackendApi.BaseInternalBackendNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.PathAbility

class MeNetworkCall : BaseInternalBackendNetworkCall() {
    init {
        abilities.addAll(
            listOf(
                HttpMethodAbility.get,
                PathAbility("/v4/users/me")
            )
        )
    }
}
