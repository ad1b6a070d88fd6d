/*
 * Holds a single LightningClustersApi built on the shared network call executor.
 */
package co.cyranex.api.mobileFrontend.lightningCluster

import co.cyranex.network.NetworkCallExecutorFactory

object LightningClustersApiFactory {

    val get: ILightningClustersApi = LightningClustersApi(NetworkCallExecutorFactory.get)
}
