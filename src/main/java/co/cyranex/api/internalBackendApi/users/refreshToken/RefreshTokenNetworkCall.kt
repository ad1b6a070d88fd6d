/*
 * Describes token renewal as a POST to /v4/auth/renew-token, with the saved token sent as the
 * accessToken parameter. The token is read once, in init, so each call object carries the value
 * that was saved when it was constructed.
 */
package co.cyranex.api.internalBackendApi.users.refreshToken

import co.cyranex.api.internalBackendApi.BaseInternalBackendNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

class RefreshTokenNetworkCall() : BaseInternalBackendNetworkCall() {

    init {
        abilities.addAll(
            listOf<INetworkCallAbility>(
                HttpMethodAbility.post,
                PathAbility("/v4/auth/renew-token"),
                ParameterAbility("accessToken", getSavedTokenIfExists())
            )
        )
    }
}
