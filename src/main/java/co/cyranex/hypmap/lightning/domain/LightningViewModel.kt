/*
 * Pairs the lightning map items with a list of cluster view models.
 */
package co.cyranex.hypmap.lightning.domain

class LightningViewModel(
    val lightnings: List<LightningMapItem>,
    val lightningClusters: List<LightningClusterViewModel>
)
