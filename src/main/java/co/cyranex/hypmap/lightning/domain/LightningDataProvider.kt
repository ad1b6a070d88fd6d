/*
 * Keeps the last lightning and cluster data in a singleton cache and hands it to listeners, either
 * from that cache or from a new pair of API calls. getLightningData picks the path: a forced call,
 * an empty cache or data at least a minute old goes to getFromApi, and anything else is answered
 * at once from the cache. getFromApi cancels any running fetch and requests strikes and clusters
 * in parallel. It merges the strikes into the cached ones and stores the result before notifying
 * the listener on the main thread. The event handler's first callback tells the listener about
 * cancellation, while errors are only logged.
 */
package co.cyranex.hypmap.lightning.domain

import androidx.annotation.VisibleForTesting
import co.cyranex.api.mobileFrontend.lightning.LightningsApiFactory
import co.cyranex.api.mobileFrontend.lightning.LightningsResponse
import co.cyranex.api.mobileFrontend.lightningCluster.LightningClusterResponse
import co.cyranex.api.mobileFrontend.lightningCluster.LightningClustersApiFactory
import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.date.SystemDate
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Manages the received lightning data and keeps track of the Coroutine that
 * is fetching the data
 */
object LightningDataProvider {

    /**
     * 60000 ms, measured from the cached data's requestDate.
     */
    const val REFRESH_INTERVAL_MILLISECONDS: Long = 1 * 60 * 1000 // 60 seconds

    /**
     * Here we store the fetched lightning data if needed
     */
    @VisibleForTesting
    internal var lightningData: LightningData? = null

    /**
     * Coroutine job that fetches the lightning data
     */
    private var lightningDataJob: Job? = null

    fun getLightningData(
        mapCoroutineScope: CoroutineScope,
        lightningDataListener: ILightningDataListener,
        isForced: Boolean = false
    ) {
        // isForced skips the age check, so a fetch starts even when fresh cached data exists.
        if (isForced || shouldGetFreshData()) {
            getFromApi(mapCoroutineScope, lightningDataListener)
        } else {
            getFromCache(lightningDataListener)
        }
    }

    fun cancelLightningFetchIfPossible() {
        // Only a running job is cancelled; a finished or absent job is left as is.
        if (lightningDataJob?.isActive == true) {
            lightningDataJob?.cancel()
        }
    }

    private fun shouldGetFreshData(): Boolean {
        return if (lightningData != null) {
            // With requestDate at 12:00:00 and now at 12:00:59.999 the age is 59999 ms, so the
            // cache is served; at exactly 60000 ms a fetch starts.
            SystemDate.now().time - lightningData!!.requestDate.time >= REFRESH_INTERVAL_MILLISECONDS
        } else {
            true
        }
    }

    private fun getFromApi(mapCoroutineScope: CoroutineScope, listener: ILightningDataListener) {
        // Stopping the previous job keeps an older fetch from overwriting lightningData after a
        // newer one.
        cancelLightningFetchIfPossible()
        lightningDataJob = mapCoroutineScope.launchAndForget(
            Dispatchers.IO + createEventHandler(listener)
        ) {
                // Both requests start before either is awaited, so they run concurrently; with no
                // cache the timestamp passed is null.
                val lightningsRequest: Deferred<LightningsResponse> = async {
                    LightningsApiFactory.get.getLightnings(
                        lightningData?.lastTimeStamp()
                    )
                }
                val lightningClustersRequest: Deferred<LightningClusterResponse> =
                    async { LightningClustersApiFactory.get.getLightningClusters() }

                // Merging with the cache keeps strikes from earlier responses while they are still
                // within their validity window.
                val newLightningsResponse = mergeLightningData(lightningsRequest.await())
                val newLightningData = LightningData(
                    newLightningsResponse,
                    lightningClustersRequest.await(),
                    SystemDate.now()
                )
                // The cache is updated on the IO dispatcher before the listener is called on Main.
                lightningData = newLightningData
                withContext(Dispatchers.Main) {
                    listener.onLightningDataReceived(newLightningData)
                }
            }
    }

    @VisibleForTesting
    internal suspend fun mergeLightningData(newLightningsResponse: LightningsResponse): LightningsResponse {
        return withContext(Dispatchers.Default) {
            // With no cached response the new one is returned as is, without the validity filter.
            lightningData?.lightningsResponse?.mergeLightningsResponse(newLightningsResponse)
                ?: newLightningsResponse
        }
    }

    private fun createEventHandler(listener: ILightningDataListener): ConcurrentEventHandler {
        return ConcurrentEventHandler(
            {
                listener.onLightningDataCancelled()
            },
            { _: CoroutineContext, error: Throwable ->
                LoggerFactory.get.error(
                    TAG,
                    "An error occurred while getting lightning data - $error"
                )
            }
        )
    }

    private fun getFromCache(listener: ILightningDataListener) {
        if (lightningData != null) {
            listener.onLightningDataReceived(lightningData!!)
        } else {
            val error =
                Throwable("An error occurred while getting lightning data from cache")
            LoggerFactory.get.error(TAG, error.toString())
            listener.onLightningDataError(error)
        }
    }
}
