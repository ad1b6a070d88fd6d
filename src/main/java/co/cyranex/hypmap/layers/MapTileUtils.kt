/*
 * Turns the corner coordinates of the visible map into the tiles that cover it at one zoom level.
 * getVisibleTiles maps each corner to a tile column and row with the Web Mercator tile formulas
 * and returns every column and row pair. When the left column exceeds the right one, the view
 * crosses the antimeridian, so the columns run to the last index and then wrap to zero.
 */
package co.cyranex.hypmap.layers

import java.lang.Math.toRadians
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

object MapTileUtils {

    /**
     * Gets all of the visible tiles on the current screen borders and at the provided zoom level
     */
    fun getVisibleTiles(
        farLeftLongitude: Double,
        farLeftLatitude: Double,
        nearRightLongitude: Double,
        nearRightLatitude: Double,
        currentZoomLevel: Int
    ): MutableList<MapTile> {
        val farLeftX = longitudeToTileIndex(farLeftLongitude, currentZoomLevel)
        val farLeftY = latitudeToTileIndex(farLeftLatitude, currentZoomLevel)
        val nearRightX = longitudeToTileIndex(nearRightLongitude, currentZoomLevel)
        val nearRightY = latitudeToTileIndex(nearRightLatitude, currentZoomLevel)
        var visibleRangeX = (farLeftX..nearRightX).toList()
        val visibleRangeY = (farLeftY..nearRightY).toList()
        if (farLeftX > nearRightX) {
            visibleRangeX = (farLeftX..maxXIndex(currentZoomLevel)).toList() + (0..nearRightX).toList()
        }
        return visibleRangeX.flatMap { x ->
            visibleRangeY.map { y ->
                MapTile(x, y, currentZoomLevel)
            }
        }.toMutableList()
    }

    /**
     * Last column index; for example, zoom 3 gives 8 - 1 = 7.
     */
    private fun maxXIndex(currentZoomLevel: Int) = 2.0.pow(currentZoomLevel).toInt() - 1

    /**
     * At zoom 2, longitude 90 gives (90 + 180) / 360 * 4 = 3.
     */
    private fun longitudeToTileIndex(longitude: Double, currentZoomLevel: Int): Int {
        return floor(
            (longitude + 180) / 360 * (1 shl currentZoomLevel)
        ).toInt()
    }

    /**
     * Latitude 0 gives half of 2^zoom, and northern latitudes give smaller rows.
     */
    private fun latitudeToTileIndex(latitude: Double, currentZoomLevel: Int): Int {
        return floor(
            (1 - ln(
                tan(
                    toRadians(
                        latitude
                    )
                ) + 1 / cos(
                    toRadians(
                        latitude
                    )
                )
            ) / PI) / 2 * (1 shl currentZoomLevel)
        ).toInt()
    }
}
