/*
 * Holds a map viewport by its southwest and northeast corner coordinates.
 */
package co.cyranex.hypmap

import co.cyranex.core.common.Coordinate

data class ViewPortBounds(val southwest: Coordinate, val northeast: Coordinate)
