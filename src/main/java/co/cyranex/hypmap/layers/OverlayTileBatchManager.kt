/*
 * Loads weather overlay tiles for every combination of time step, map tile and overlay type,
 * reporting progress through LiveData and the result through a listener. getOverlayTiles cancels
 * any earlier batch, resets the shared queues and counters, and fills a queue with one
 * MapOverlayTile per combination. It then launches a fixed number of workers that drain the queue,
 * taking each tile from the cache or the fetcher. When all workers finish, the collected tiles
 * reach the listener on the main thread, or a failure reaches onOverlayTilesFailed instead.
 * stopProcess lets workers stop after their current tile and suppresses the final callback.
 */
package co.cyranex.hypmap.layers

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.cyranex.core.common.OverlayType
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.extensions.addMinutes
import co.cyranex.core.extensions.minutesIntervalSince
import co.cyranex.core.extensions.roundDownToMinutes
import co.cyranex.core.models.enterpriseApi.MapOverlayTile
import co.cyranex.hypmap.layers.IOverlayTileBatchManager.IOverlayTileBatchListener
import co.cyranex.network.NetworkClientConfig
import co.cyranex.statefulLiveData.core.mutableLiveDataOf
import java.util.Date
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OverlayTileBatchManager(private val overlayTileCache: IOverlayTileCache,
                              private val weatherTileFetcher: IWeatherTileFetcher,
                              private val networkClientConfig: NetworkClientConfig) :
    IOverlayTileBatchManager {

    private val progressPercent: MutableLiveData<Double> = mutableLiveDataOf(0.0)

    override fun getProgressPercent(): LiveData<Double> = progressPercent

    /**
     * Pending tiles for the current batch, filled before any worker starts; poll returns null once
     * the queue is empty, and that null ends a worker.
     */
    private val overlayTilesToProcess = ConcurrentLinkedQueue<MapOverlayTile?>()
    /**
     * Finished tiles, held in the order workers complete them rather than the order they were
     * queued.
     */
    private val completeProcessingOverlayTiles = ConcurrentLinkedQueue<MapOverlayTile>()
    /**
     * Denominator for progress; it is set before the workers launch.
     */
    private var totalOverlayTilesCount = 0
    private val overlayTilesProcessedCount = AtomicInteger(0)


    /**
     * Cleared by stopProcess and set again by resetProcess, so a stop affects only the batch that
     * is running.
     */
    private var processEnabled = AtomicBoolean(true)

    /**
     * The running batch. A new call cancels it, so its workers and its completion leave the state
     * that the new batch resets.
     */
    private var processJob: Job? = null


    override fun getOverlayTiles(
        tilesToGet: List<MapTile>,
        startDate: Date,
        endDate: Date,
        overlayTypes: List<OverlayType>,
        overlayTileBatchListener: IOverlayTileBatchListener,
        minutesPerStep: Int,
        retrievalScope: CoroutineScope,
        context: Context
    ) {
        // The previous batch is cancelled before the reset below so its workers cannot add tiles
        // to the new batch.
        processJob?.cancel()
        if (startDate >= endDate) {
            // An empty or reversed range skips fetching: after the reset the listener gets an
            // empty tile list and progress is posted as 1.0.
            resetProcess()
            completeProcess(overlayTypes, overlayTileBatchListener)
            return
        }

        // resetProcess sets progressPercent.value directly, which LiveData allows only on the main
        // thread, so this method must be called from it.
        resetProcess()

        val roundedStartDate = startDate.roundDownToMinutes(minutesPerStep)
        // Both dates are rounded to the step and counted inclusively: with 30 minutes between the
        // rounded dates and 10-minute steps, totalSteps is 30 / 10 + 1 = 4, and 2 map tiles with 3
        // overlay types give 4 * 2 * 3 = 24 tiles.
        val totalSteps =
            ((endDate.roundDownToMinutes(minutesPerStep).minutesIntervalSince(roundedStartDate)) / minutesPerStep + 1).toInt()
        totalOverlayTilesCount = totalSteps * tilesToGet.size * overlayTypes.size

        createOverlayTilesToProcess(
            totalSteps = totalSteps,
            minutesPerStep = minutesPerStep,
            tilesToGet = tilesToGet,
            roundedStartDate = roundedStartDate,
            overlayTypes = overlayTypes
        )

        processJob = retrievalScope.launch {
            // coroutineScope waits for every worker before completion is posted on Main. If a
            // fetch throws, the other workers are cancelled and the listener gets the failure
            // instead of the tiles.
            try {
                coroutineScope {
                    launchOverlayTileProcessing(
                        overlayTileBatchListener,
                        context
                    )
                }
            } catch (throwable: Throwable) {
                // Cancellation, whether from a newer call or from the scope, is rethrown so it
                // never reaches the listener as a failure.
                if (throwable.isCoroutineCancellationException()) throw throwable
                withContext(Dispatchers.Main) {
                    overlayTileBatchListener.onOverlayTilesFailed(throwable)
                }
                return@launch
            }

            withContext(Dispatchers.Main) {
                completeProcess(
                    overlayTypes = overlayTypes,
                    overlayTileBatchListener = overlayTileBatchListener
                )
            }
        }

    }


    override fun stopProcess() {
        processEnabled.set(false)
    }


    private fun createOverlayTilesToProcess(
        totalSteps: Int,
        minutesPerStep: Int,
        tilesToGet: List<MapTile>,
        roundedStartDate: Date,
        overlayTypes: List<OverlayType>
    ) {
        (0 until totalSteps).forEach { i ->
            tilesToGet.forEach { tile ->
                overlayTypes.forEach { overlayType ->
                    overlayTilesToProcess.add(
                        MapOverlayTile(
                            x = tile.x,
                            y = tile.y,
                            zoom = tile.zoom,
                            timestamp = roundedStartDate.addMinutes(i * minutesPerStep).time,
                            layerType = overlayType
                        )
                    )
                }
            }
        }
    }


    /**
     * Runs networkClientConfig.numberOfConcurrentRequests workers inside one IO coroutine. Each
     * worker polls one tile and keeps pulling more through processOverlayTile, so no more tiles
     * are in flight than that count. Awaiting every task lets the first failure propagate to the
     * caller's coroutineScope.
     */
    private fun CoroutineScope.launchOverlayTileProcessing(
        overlayTileBatchListener: IOverlayTileBatchListener,
        context: Context
    ) {

        launch(Dispatchers.IO) {
            coroutineScope {

                val tasks = (1..networkClientConfig.numberOfConcurrentRequests).map {
                    async {
                        processOverlayTile(overlayTilesToProcess.poll(), context)
                    }
                }

                tasks.forEach { task ->
                    task.await()
                }
            }
        }

    }


    /**
     * Handles one tile, then recurses on the next polled tile, so a worker ends on a null poll or
     * after stopProcess. A cache hit skips the fetcher, and a fetched tile is saved under its own
     * identifier. The recursion depth grows with the number of tiles one worker handles.
     */
    private suspend fun processOverlayTile(
        mapOverlayTile: MapOverlayTile?,
        context: Context
    ) {
        if (mapOverlayTile == null) {
            return
        }

        var mapOverlayTileToProcessComplete =
            overlayTileCache.get(mapOverlayTile.uniqueIdentifier)

        if (mapOverlayTileToProcessComplete == null) {
            mapOverlayTileToProcessComplete =
                weatherTileFetcher.fetch(mapOverlayTile, context)
            overlayTileCache.save(
                mapOverlayTileToProcessComplete,
                mapOverlayTileToProcessComplete.uniqueIdentifier
            )
        }

        // A cancelled batch's worker ends here, before its tile reaches the newer batch's results.
        currentCoroutineContext().ensureActive()
        completeProcessingOverlayTiles.add(mapOverlayTileToProcessComplete)
        updateOverlayTilesLeftToProcess()

        // The check comes after the tile is added, so the tile finished before a stop is still
        // kept.
        if (!processEnabled.get()) {
            return
        }

        processOverlayTile(overlayTilesToProcess.poll(), context)
    }


    /**
     * Clears all per-batch state; it is called before every batch, including the empty-range case.
     */
    private fun resetProcess() {
        progressPercent.value = 0.0
        overlayTilesToProcess.clear()
        completeProcessingOverlayTiles.clear()
        processEnabled.set(true)
        totalOverlayTilesCount = 0
        overlayTilesProcessedCount.set(0)
    }


    private fun completeProcess(
        overlayTypes: List<OverlayType>,
        overlayTileBatchListener: IOverlayTileBatchListener
    ) {
        // A stopped batch gets no onOverlayTilesLoaded call, and its progress is not posted as
        // 1.0.
        if (!processEnabled.get()) {
            return
        }
        progressPercent.postValue(1.0)
        overlayTileBatchListener.onOverlayTilesLoaded(
            overlayTypes,
            completeProcessingOverlayTiles.toList()
        )
    }


    private fun updateOverlayTilesLeftToProcess(){
        // getAndIncrement returns the count before this tile, so for 24 tiles the first completion
        // posts 0.0 and the last posts 23/24. postValue is used because workers run on IO threads.
        val completeOverlayTilesCount=overlayTilesProcessedCount.getAndIncrement()
        progressPercent.postValue(completeOverlayTilesCount.toDouble() / totalOverlayTilesCount)
    }
}
