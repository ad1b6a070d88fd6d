package co.cyranex.hypmap.layers

/**
 * One map tile: column x and row y of the tile grid at the given zoom level.
 */
data class MapTile(val x: Int, val y: Int, val zoom: Int)
