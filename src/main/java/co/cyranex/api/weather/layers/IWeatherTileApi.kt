/*
 * Contract for fetching a weather map tile as a MapOverlayTile.
 */
package co.cyranex.api.weather.layers

import android.content.Context
import co.cyranex.core.models.enterpriseApi.MapOverlayTile

interface IWeatherTileApi {
    suspend fun getTile(overlayTile: MapOverlayTile, context: Context): MapOverlayTile
}
