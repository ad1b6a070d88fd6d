/*
 * Turns optional lightning data into a LightningViewModel. Each strike becomes a LightningMapItem
 * with a freshness flag and a matching icon, and each cluster is wrapped in a
 * LightningClusterViewModel. A null at any level of the data yields empty lists instead of
 * failing.
 */
package co.cyranex.hypmap.lightning.ui

import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.differenceSinceOtherInSeconds
import co.cyranex.hypmap.R
import co.cyranex.hypmap.lightning.domain.LightningClusterViewModel
import co.cyranex.hypmap.lightning.domain.LightningData
import co.cyranex.hypmap.lightning.domain.LightningMapItem
import co.cyranex.hypmap.lightning.domain.LightningViewModel

internal object LightningDataToLightningViewModelMapper {
    /**
     * An inclusive limit in seconds: a difference of 30 counts as fresh, and 31 does not.
     */
    private const val FRESHNESS_THRESHOLD_SEC = 30

    fun map(lightningData: LightningData?): LightningViewModel {
        val lightingsMapItems = ArrayList<LightningMapItem>()
        val clusterViewModels = ArrayList<LightningClusterViewModel>()
        // Read once, so every strike in one call is judged against the same instant.
        val now = SystemDate.now()

        lightningData?.lightningsResponse?.lightnings?.forEach { lightning ->
            val isFresh = now.differenceSinceOtherInSeconds(lightning.timestamp) <= FRESHNESS_THRESHOLD_SEC
            // Coordinates are read with index 0 as longitude and index 1 as latitude.
            lightingsMapItems.add(
                LightningMapItem(
                    id = lightning.id,
                    timestamp = lightning.timestamp,
                    type = lightning.type,
                    lat = lightning.location.coordinates[1],
                    lng = lightning.location.coordinates[0],
                    isFresh = isFresh,
                    icon = if (isFresh) {
                        R.drawable.lightning_strike_fresh
                    } else {
                        R.drawable.ic_lightning_strike_older
                    })
            )
        }

        // Clusters are passed through unchanged and keep the response order.
        lightningData?.lightningClusterResponse?.clusters?.forEach { cluster ->
            clusterViewModels.add(LightningClusterViewModel(lightningClusterItem = cluster))
        }

        return LightningViewModel(lightingsMapItems, clusterViewModels)
    }
}
