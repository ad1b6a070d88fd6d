/*
 * Describes the organization users request as a GET to /v4/users. The base class is set up first,
 * then this init block appends the method and path to the inherited abilities list.
 */
package co.cyranex.api.internalBackendApi.users.organizationUsers

import co.cyranex.api.internalBackendApi.BaseInternalBackendNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.PathAbility

class OrganizationUsersNetworkCall() : BaseInternalBackendNetworkCall() {

    init {
        abilities.addAll(
            listOf<INetworkCallAbility>(
                HttpMethodAbility.get,
                PathAbility("/v4/users")
            )
        )
    }
}
