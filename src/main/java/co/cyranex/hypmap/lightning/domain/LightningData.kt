/*
 * Bundles the single-lightning response and the cluster response with the date on which their
 * request was made.
 */
package co.cyranex.hypmap.lightning.domain

import co.cyranex.api.mobileFrontend.lightning.LightningsResponse
import co.cyranex.api.mobileFrontend.lightningCluster.LightningClusterResponse

import java.util.Date

class LightningData(
    val lightningsResponse: LightningsResponse,
    val lightningClusterResponse: LightningClusterResponse,
    val requestDate: Date
)
