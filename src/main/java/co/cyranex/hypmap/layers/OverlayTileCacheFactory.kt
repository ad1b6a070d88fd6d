/*
 * Holds one cache instance, created once and shared by every caller of get.
 */
package co.cyranex.hypmap.layers

object OverlayTileCacheFactory {
    val get: IOverlayTileCache = OverlayTileCache()
}
