/*
 * Builds a batch manager from the shared tile cache, a Context-built weather tile fetcher and the
 * network client config.
 */
package co.cyranex.hypmap.layers

import android.content.Context
import co.cyranex.network.NetworkClientConfigFactory

object OverlayTileBatchManagerFactory {
    fun get(context: Context): IOverlayTileBatchManager {
        return OverlayTileBatchManager(
            OverlayTileCacheFactory.get,
            WeatherTileFetcherFactory.get(context),
            NetworkClientConfigFactory.get
        )
    }
}
