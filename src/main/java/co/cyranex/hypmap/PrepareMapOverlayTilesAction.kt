/*
 * Passes the overlay types and the tile list unchanged to the IHYPMap's preloadTilesForPlay when
 * applied to a map.
 */
package co.cyranex.hypmap

import co.cyranex.core.common.OverlayType
import co.cyranex.core.models.enterpriseApi.MapOverlayTile

internal class PrepareMapOverlayTilesAction(
    private val overlayTypes: List<OverlayType>,
    private val mapOverlayTiles: List<MapOverlayTile>
) : (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.preloadTilesForPlay(overlayTypes, mapOverlayTiles)
    }
}
