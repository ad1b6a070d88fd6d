/*
 * Supplies map tiles for one overlay type and timestamp. Each getTile call builds a tile key,
 * fetches the tile data, saves it to the cache, and reports the start and end of loading to the
 * optional listener.
 */
package co.cyranex.hypmap.google

import android.content.Context

import co.cyranex.core.common.OverlayType
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.models.enterpriseApi.MapOverlayTile
import co.cyranex.hypmap.layers.ILayerLoadListener
import co.cyranex.hypmap.layers.IOverlayTileCache
import co.cyranex.hypmap.layers.IWeatherTileFetcher

import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider

import java.util.Date

import kotlinx.coroutines.runBlocking

/**
 * Log tag sent with each error message.
 */
private const val TAG = "WeatherOverlayTileProvider"

class WeatherOverlayTileProvider(
    private val overlayType: OverlayType,
    private val overlayTileCache: IOverlayTileCache,
    private val weatherTileFetcher: IWeatherTileFetcher,
    private val timestamp: Date,
    private val layerLoadListener: ILayerLoadListener? = null,
    private val context: Context
) : TileProvider {

    // blocks the calling thread until the tile is fetched
    override fun getTile(x: Int, y: Int, zoom: Int) = runBlocking {
        // Key for this tile: grid position, zoom, this provider's timestamp in milliseconds and
        // the overlay type. Its identifier appears in error logs.
        val mapOverlayTile = MapOverlayTile(
            x, y, zoom,
            timestamp.time,
            overlayType
        )

        // Signals that loading has started. The success path and the failure path below both
        // signal false afterwards.
        layerLoadListener?.onLayerLoadStateChanged(true)

        // fetch tile-layer or err
        return@runBlocking try {
            val xWeatherMapTileOverlay = weatherTileFetcher.fetch(mapOverlayTile, context)
            overlayTileCache.save(xWeatherMapTileOverlay, xWeatherMapTileOverlay.uniqueIdentifier)
            layerLoadListener?.onLayerLoadStateChanged(false)
            // A 256 by 256 pixel tile wrapping the fetched bytes.
            Tile(256, 256, xWeatherMapTileOverlay.bytes)
        } catch (t: Throwable) {
            // Any failure, including a failed cache save, yields a null tile instead of
            // propagating.
            logError(t, mapOverlayTile)
            layerLoadListener?.onLayerLoadStateChanged(false)
            null
        }
    }

    private fun logError(throwable: Throwable, inMapOverlayTile: MapOverlayTile) {
        // Cancellation exceptions are skipped, so cancelled fetches write no error log.
        if (!throwable.isCoroutineCancellationException()) {
            LoggerFactory.get.error(
                TAG,
                "An exception has occurred while retrieving tile [${inMapOverlayTile.uniqueIdentifier}]  - $throwable"
            )
        }
    }
}
