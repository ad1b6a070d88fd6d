/*
 * Builds a fetcher from a Context-built tile API and the shared overlay tile cache.
 */
package co.cyranex.hypmap.layers

import android.content.Context
import co.cyranex.api.weather.layers.WeatherTileApiFactory

object WeatherTileFetcherFactory {
    fun get(context: Context): IWeatherTileFetcher = WeatherTileFetcher(
        WeatherTileApiFactory.get(context),
        OverlayTileCacheFactory.get
    )
}
