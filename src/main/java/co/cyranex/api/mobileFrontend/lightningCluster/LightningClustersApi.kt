/*
 * Fetches lightning clusters through the executor's internal-backend route, decoding the reply as
 * LightningClusterResponse.
 */
package co.cyranex.api.mobileFrontend.lightningCluster

import co.cyranex.api.internalBackendApi.executeForInternalBackend
import co.cyranex.network.INetworkCallExecutor

internal class LightningClustersApi(private val networkCallExecutor: INetworkCallExecutor): ILightningClustersApi {

    override suspend fun getLightningClusters(): LightningClusterResponse {
        // A new call object is built per request, and the class argument selects the decoded type.
        return networkCallExecutor.executeForInternalBackend(
            LightningClusterResponse::class,
            LightningClusterNetworkCall())
    }
}
