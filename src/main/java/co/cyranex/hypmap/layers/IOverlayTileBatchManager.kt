package co.cyranex.hypmap.layers

import android.content.Context
import androidx.lifecycle.LiveData
import co.cyranex.core.common.OverlayType
import co.cyranex.core.models.enterpriseApi.MapOverlayTile
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/**
 * Retrieves overlay tiles for a set of map tiles over a range of time steps and reports them to a
 * listener.
 */
interface IOverlayTileBatchManager {


    /**
     * Retrieves overlay tiles and reports them to [overlayTileBatchListener].
     * @param startDate After this date, all tiles of the corresponding future hours specified by minutesPerStep will be retrieved.
     * @param endDate Holding minutesPerStep, this will specify the last dates to retrieve tiles data.
     * @param minutesPerStep The number of minutes deviation between tiles retrieved for each start-date to end-date step.
     *
     * E.g. - if startDate = 12:00, endDate = 13:00, minutesPerStep=30 the list of retrieved data:
     * <list> <br>
     * 12:00 <br>
     * 12:30 <br>
     * 13:00 <br>
     * <br></list>
     */
    fun getOverlayTiles(
            tilesToGet: List<MapTile>,
            startDate: Date,
            endDate: Date,
            overlayTypes: List<OverlayType>,
            overlayTileBatchListener: IOverlayTileBatchListener,
            minutesPerStep: Int,
            retrievalScope: CoroutineScope,
            context: Context
    )

    /**
     * Stops a retrieval started by getOverlayTiles.
     */
    fun stopProcess()

    /**
     * Progress of the current retrieval as a percentage, observable through LiveData.
     */
    fun getProgressPercent(): LiveData<Double>

    /**
     * Receives the tiles loaded for the given overlay types, or the throwable that ended the
     * retrieval.
     */
    interface IOverlayTileBatchListener {
        fun onOverlayTilesLoaded(
                overlayTypes: List<OverlayType>, loadedOverlayTiles: List<MapOverlayTile>
        )

        fun onOverlayTilesFailed(throwable: Throwable)
    }

}
