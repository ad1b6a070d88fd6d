/*
 * Sets a frame step for timeline playback once, at construction, and passes overlay tile
 * preloading to the batch manager. preloadOverlayTilesForPlay starts a batch fetch for the visible
 * tiles over the date range. It passes along that step, the caller's coroutine scope and the app
 * context, then returns the manager's progress LiveData. stopLoadingOverlayTilesForPlay asks the
 * same manager to stop its process.
 */
package co.cyranex.cyranex.features.map.domain

import androidx.lifecycle.LiveData

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.core.common.OverlayType
import co.cyranex.hypmap.layers.IOverlayTileBatchManager
import co.cyranex.hypmap.layers.MapTile

import java.util.Date

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope

/**
 * Tiles come every 5 minutes; a step divides the hour so the rounded start times line up.
 */
private val ALLOWED_MINUTES_PER_STEP = listOf(5, 10, 15, 20, 30, 60)

class PlayTimelineUseCase(private val overlayTileBatchManager: IOverlayTileBatchManager,
                          private val appContextProvider: IAppContextProvider
) : IPlayTimelineUseCase {

    // This is resolved only once per instance, so a remote config value that changes after
    // construction is not seen by this object.
    private val tilesMinutesPerStep: Int = resolveTilesMinutesPerStep()

    override fun getTilesMinutesPerStep(): Int {
        return tilesMinutesPerStep
    }

    override fun preloadOverlayTilesForPlay(visibleTiles: List<MapTile>,
                                            startDate: Date,
                                            endDate: Date,
                                            overlayTypes: List<OverlayType>,
                                            retrievalScope: CoroutineScope,
                                            overlayTileBatchListener: IOverlayTileBatchManager.IOverlayTileBatchListener
    ): LiveData<Double> {
        overlayTileBatchManager.getOverlayTiles(visibleTiles,
            startDate,
            endDate,
            overlayTypes,
            overlayTileBatchListener,
            getTilesMinutesPerStep(),
            retrievalScope,
            appContextProvider.appContext
        )
        // The progress LiveData is taken from the manager after the fetch has been started, so
        // observers follow the batch that was just launched.
        return overlayTileBatchManager.getProgressPercent()
    }

    override fun stopLoadingOverlayTilesForPlay() {
        overlayTileBatchManager.stopProcess()
    }

    // Picks the allowed step closest to the configured one, falling back to 5 minutes.
    private fun resolveTilesMinutesPerStep(): Int {
        val configuredMinutes = RemoteConfigManager.config.mapTilesMinutesPerStep.toInt()
        // This snaps the configured value to the nearest allowed step: 12 gives distances 7, 2, 3,
        // 8, 18 and 48, so it picks 10. On a tie, minByOrNull keeps the first match, so 25 gives
        // 20 rather than 30.
        return ALLOWED_MINUTES_PER_STEP.minByOrNull { abs(configuredMinutes - it) } ?: 5
    }

}
