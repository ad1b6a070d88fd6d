package co.cyranex.hypmap.layers

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The tiles that the map's visible region asks for (HYPGoogleMap.visibleTiles hands its far-left and
 * near-right corners and zoom level to MapTileUtils).
 */
class MapTileUtilsTest {

    @Test
    fun aViewportAsksForEachTileItCoversColumnByColumn() {
        // From 10°W 60°N to 50°E 10°N at zoom 3: columns 3 to 5, rows 2 to 3.
        val tiles = MapTileUtils.getVisibleTiles(-10.0, 60.0, 50.0, 10.0, 3)

        assertEquals(
            listOf(MapTile(3, 2, 3), MapTile(3, 3, 3), MapTile(4, 2, 3), MapTile(4, 3, 3), MapTile(5, 2, 3), MapTile(5, 3, 3)),
            tiles
        )
    }

    @Test
    fun aViewportAcrossTheAntimeridianWrapsToTheFirstColumns() {
        // From 170°E to 170°W at zoom 2: the last column, then the first.
        val tiles = MapTileUtils.getVisibleTiles(170.0, 10.0, -170.0, -10.0, 2)

        assertEquals(listOf(MapTile(3, 1, 2), MapTile(3, 2, 2), MapTile(0, 1, 2), MapTile(0, 2, 2)), tiles)
    }
}
