/*
 * Serializable response body holding a list of lightning cluster items.
 */
package co.cyranex.api.mobileFrontend.lightningCluster

import kotlinx.serialization.Serializable

@Serializable
class LightningClusterResponse(
    val clusters: List<LightningClusterItem>
)
