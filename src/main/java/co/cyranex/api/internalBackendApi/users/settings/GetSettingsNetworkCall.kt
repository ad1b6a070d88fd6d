/*
 * Describes fetching one user by id as a GET to /v4/users/{userId}. The id goes into the path as
 * given, so userId "42" gives the path /v4/users/42.
 */
package co.cyranex.api.internalBackendApi.users.settings

import co.cyranex.api.internalBackendApi.BaseInternalBackendNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.PathAbility

class GetSettingsNetworkCall(userId: String) : BaseInternalBackendNetworkCall() {
    init {
        abilities.addAll(
            listOf<INetworkCallAbility>(
                HttpMethodAbility.get,
                PathAbility("/v4/users/${userId}")
            )
        )
    }
}
