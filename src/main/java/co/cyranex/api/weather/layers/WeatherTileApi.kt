/*
 * Fetches the image bytes for one map overlay tile. It turns the tile's layer, time and x/y/zoom
 * into a tile request, runs that through the injected executor and attaches the result.
 */
package co.cyranex.api.weather.layers

import android.content.Context

import co.cyranex.core.models.enterpriseApi.MapOverlayTile
import co.cyranex.network.INetworkCallExecutor

class WeatherTileApi(private val networkCallExecutor: INetworkCallExecutor,
                     private val weatherBasePath: String
) : IWeatherTileApi {

    override suspend fun getTile(overlayTile: MapOverlayTile, context: Context): MapOverlayTile {
        val networkCall = WeatherTileNetworkCall(
            overlayTile.layerType,
            overlayTile.timestamp,
            overlayTile.x,
            overlayTile.y,
            overlayTile.zoom,
            weatherBasePath,
            context
        )
        val tileBytes = networkCallExecutor.execute(networkCall) as ByteArray
        // The caller's tile object is filled in and returned, not copied.
        overlayTile.bytes = tileBytes
        return overlayTile
    }
}
