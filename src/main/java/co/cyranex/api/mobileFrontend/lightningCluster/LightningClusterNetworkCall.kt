/*
 * Configures an internal-backend network call as a GET request to the lightning clusters path.
 */
package co.cyranex.api.mobileFrontend.lightningCluster

import co.cyranex.api.internalBackendApi.BaseInternalBackendNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.PathAbility

class LightningClusterNetworkCall:
    BaseInternalBackendNetworkCall() {
    /**
     * Runs at construction, adding the method and path abilities to the ability list inherited
     * from the base call.
     */
    init {
        abilities.addAll(
            listOf<INetworkCallAbility>(
                HttpMethodAbility.get,
                PathAbility("/lightnings/v1/clusters")
            )
        )
    }
}
