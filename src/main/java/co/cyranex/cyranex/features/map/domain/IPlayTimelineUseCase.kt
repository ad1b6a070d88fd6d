package co.cyranex.cyranex.features.map.domain

import androidx.lifecycle.LiveData
import co.cyranex.core.common.OverlayType
import co.cyranex.hypmap.layers.IOverlayTileBatchManager
import co.cyranex.hypmap.layers.MapTile
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/**
 * Use case for handling map Play Timeline behaviour.
 */
interface IPlayTimelineUseCase {

    /** For the map Play timeline, the minutes per step parameter value should be one of the `allowedMinutesPerStep` allowed values, or [DEFAULT_MINUTES_PER_STEP] if can´t get the remote config parameter. */
    fun getTilesMinutesPerStep(): Int

    /**
     * Preloads all the overlay tiles for play in the visible tiles from [startDate] to [endDate], and for every [overlayType].
     *
     * @see IOverlayTileBatchManager.getOverlayTiles.
     * @return the progress of the preloading as a [LiveData].
     */
    fun preloadOverlayTilesForPlay(visibleTiles: List<MapTile>,
                                            startDate: Date,
                                            endDate: Date,
                                            overlayTypes: List<OverlayType>,
                                            retrievalScope: CoroutineScope,
                                            overlayTileBatchListener: IOverlayTileBatchManager.IOverlayTileBatchListener): LiveData<Double>

    /**
     * Ends a preload started by [preloadOverlayTilesForPlay]; PlayTimelineUseCase does this by
     * calling stopProcess on its batch manager.
     */
    fun stopLoadingOverlayTilesForPlay()
}
