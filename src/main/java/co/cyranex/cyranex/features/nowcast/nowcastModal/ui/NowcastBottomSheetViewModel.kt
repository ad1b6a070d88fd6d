/*
 * Passes timeline-play tile preloading straight through to the injected play-timeline use case and
 * adds no logic of its own. Callers start preloading with visible tiles, a date range, overlay
 * types, a coroutine scope and a batch listener, then end it with the stop method.
 */
package co.cyranex.cyranex.features.nowcast.nowcastModal.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.features.map.domain.IPlayTimelineUseCase
import co.cyranex.core.common.OverlayType
import co.cyranex.hypmap.layers.IOverlayTileBatchManager
import co.cyranex.hypmap.layers.MapTile
import kotlinx.coroutines.CoroutineScope
import java.util.Date

class NowcastBottomSheetViewModel(private val playTimelineUseCase: IPlayTimelineUseCase) :
    ViewModel() {

    /**
     * Read once at construction, so this property never queries the use case again.
     */
    val tilesMinutesPerStep: Int = playTimelineUseCase.getTilesMinutesPerStep()

    fun preloadOverlayTilesForPlay(
        visibleTiles: List<MapTile>,
        startDate: Date,
        endDate: Date,
        overlayTypes: List<OverlayType>,
        retrievalScope: CoroutineScope,
        overlayTileBatchListener: IOverlayTileBatchManager.IOverlayTileBatchListener
    ) {
        playTimelineUseCase.preloadOverlayTilesForPlay(
            visibleTiles,
            startDate,
            endDate,
            overlayTypes, retrievalScope,
            overlayTileBatchListener
        )
    }

    fun stopLoadingOverlayTilesForPlay() {
        playTimelineUseCase.stopLoadingOverlayTilesForPlay()
    }
}
