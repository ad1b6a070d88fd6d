/*
 * Builds a WeatherOverlayTileProvider for one overlay type and timestamp. It takes the cache and
 * fetcher from their factories, so callers pass only the overlay settings, the listener and the
 * context.
 */
package co.cyranex.hypmap.google

import android.content.Context

import co.cyranex.core.common.OverlayType
import co.cyranex.hypmap.layers.ILayerLoadListener
import co.cyranex.hypmap.layers.OverlayTileCacheFactory
import co.cyranex.hypmap.layers.WeatherTileFetcherFactory

import java.util.Date

object WeatherOverlayTileProviderFactory {
    fun get(
        overlayType: OverlayType,
        timestamp: Date,
        layerLoadListener: ILayerLoadListener?,
        context: Context
    ): WeatherOverlayTileProvider {
        // The same context goes to both the fetcher factory and the provider.
        return WeatherOverlayTileProvider(
            overlayType,
            OverlayTileCacheFactory.get,
            WeatherTileFetcherFactory.get(context),
            timestamp,
            layerLoadListener,
            context
        )
    }
}
