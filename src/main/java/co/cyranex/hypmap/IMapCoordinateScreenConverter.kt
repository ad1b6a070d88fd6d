package co.cyranex.hypmap

import android.graphics.Point
import co.cyranex.core.common.Coordinate

/**
 * Converts between map coordinates and screen points, in both directions; null while there is no
 * map to convert with.
 */
interface IMapCoordinateScreenConverter {
    fun fromScreenLocation(point: Point): Coordinate?
    fun toScreenLocation(coordinate: Coordinate): Point?
}
