/*
 * Describes saving settings as a PUT to /v4/users/me/settings. Its JSON parameters, units and
 * notificationsMuted, come from the wire-form settings. The path always names "me" rather than a
 * user id.
 */
package co.cyranex.api.internalBackendApi.users.settings

import co.cyranex.api.internalBackendApi.BaseInternalBackendNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.JsonParameterAbility
import co.cyranex.network.abilities.PathAbility

class PatchSettingsNetworkCall(
    internalBackendSettingsResponse: InternalBackendSettingsResponse,
) : BaseInternalBackendNetworkCall() {

    init {
        abilities.addAll(
            listOf<INetworkCallAbility>(
                HttpMethodAbility.put,
                PathAbility("/v4/users/me/settings"),
                JsonParameterAbility("units", internalBackendSettingsResponse.internalBackendUnitSystem),
                JsonParameterAbility("notificationsMuted", internalBackendSettingsResponse.notificationsMuted),
            )
        )
    }
}
