/*
 * Contract for saving overlay tiles under a string key and reading them back, possibly null.
 */
package co.cyranex.hypmap.layers

import co.cyranex.core.models.enterpriseApi.MapOverlayTile

interface IOverlayTileCache {
    fun save(mapOverlayTile: MapOverlayTile, key: String)
    fun get(key: String): MapOverlayTile?
}
