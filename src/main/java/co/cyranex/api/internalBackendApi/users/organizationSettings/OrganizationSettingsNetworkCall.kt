/*
 * Describes a GET to /v4/accounts/me on the non-anonymous base class; its JSON decodes into
 * OrganizationSettingsResponse, whose account holds the id and settings.
 */
package co.cyranex.api.internalBackendApi.users.organizationSettings

import co.cyranex.api.internalBackendApi.BaseInternalBackendNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.PathAbility

class OrganizationSettingsNetworkCall : BaseInternalBackendNetworkCall() {
    init {
        abilities.addAll(
            listOf(
                HttpMethodAbility.get, PathAbility("/v4/accounts/me")
            )
        )
    }
}
