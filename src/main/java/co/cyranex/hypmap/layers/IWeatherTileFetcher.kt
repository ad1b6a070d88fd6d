/*
 * Suspending contract that takes an overlay tile and a Context and returns a fetched tile.
 */
package co.cyranex.hypmap.layers

import android.content.Context
import co.cyranex.core.models.enterpriseApi.MapOverlayTile

interface IWeatherTileFetcher {
    suspend fun fetch(overlayTile: MapOverlayTile, context: Context): MapOverlayTile
}
