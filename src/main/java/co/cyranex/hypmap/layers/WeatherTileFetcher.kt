/*
 * Resolves one overlay tile, first from the tile cache and otherwise by downloading it through the
 * weather tile API. A failed attempt is logged and retried, and cancellation is rethrown at once.
 * If every attempt fails, one exception carrying the last failure is thrown.
 */
package co.cyranex.hypmap.layers

import android.content.Context
import co.cyranex.api.weather.layers.IWeatherTileApi
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.info
import co.cyranex.core.logger.verbose
import co.cyranex.core.models.enterpriseApi.MapOverlayTile
import kotlinx.coroutines.coroutineScope

class WeatherTileFetcher(
    private val weatherTileApi: IWeatherTileApi,
    private val overlayTileCache: IOverlayTileCache,

    ) : IWeatherTileFetcher {

    override suspend fun fetch(overlayTile: MapOverlayTile, context: Context): MapOverlayTile {
        // These count attempts rather than retries: retryCount starts at 1 and the loop gives up
        // once it passes 3, so at most three attempts are made.
        val maxNumberOfRetries = 3
        var retryCount = 1
        var lastThrowable: Throwable? = null


        // Retries the cache lookup / download until it succeeds or the retry limit is reached
        val tile: MapOverlayTile? = coroutineScope {
            var fetchedTile: MapOverlayTile? = null

            while (true) {
                try {
                    // The cache is checked again on every attempt, so a tile saved by another
                    // caller between attempts is used without a download.
                    val overlayTileFromCache = overlayTileCache.get(overlayTile.uniqueIdentifier)

                    if (overlayTileFromCache != null) {
                        LoggerFactory.get.verbose(
                            tag = TAG,
                            message = "Got tile from cache - [${overlayTile.uniqueIdentifier}]"
                        )
                        fetchedTile = overlayTileFromCache
                        break
                    }

                    LoggerFactory.get.verbose(
                        tag = TAG,
                        message = "Downloading tile - [${overlayTile.uniqueIdentifier}]"
                    )
                    // The downloaded tile is returned without being saved here;
                    // OverlayTileBatchManager saves what fetch returns.
                    fetchedTile = weatherTileApi.getTile(
                        overlayTile,
                        context
                    )
                    break
                } catch (throwable: Throwable) {
                    // Cancellation is passed on to the caller and is not retried.
                    if (throwable.isCoroutineCancellationException()) {
                        throw throwable
                    }
                    LoggerFactory.get.info(
                        tag = TAG,
                        message = "Failed retrieving tile in attempt number [$retryCount]  - [${overlayTile.uniqueIdentifier}] - $throwable"
                    )
                    // Only the most recent failure is kept, and it goes into the final exception
                    // message.
                    lastThrowable = throwable
                    retryCount++
                    if (retryCount > maxNumberOfRetries) {
                        break
                    }
                }
            }

            fetchedTile
        }

        if (tile != null) {
            return tile
        }

        // After the third failure fetchedTile is still null, so a plain Exception naming the tile
        // and the last failure is thrown instead of the original exception type.
        throw Exception("Failed retrieving tile after [$maxNumberOfRetries] attempts - [${overlayTile.uniqueIdentifier}] - $lastThrowable")
    }


    companion object {
        private const val TAG = "WeatherTileFetcher"
    }
}
