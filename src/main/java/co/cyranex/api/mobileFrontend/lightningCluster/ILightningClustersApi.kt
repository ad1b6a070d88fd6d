/*
 * Defines a suspending call that returns lightning clusters as a LightningClusterResponse.
 */
package co.cyranex.api.mobileFrontend.lightningCluster

interface ILightningClustersApi {
    suspend fun getLightningClusters(): LightningClusterResponse
}
