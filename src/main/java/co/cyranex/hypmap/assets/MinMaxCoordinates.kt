/*
 * Holds the running lower and upper corners of a bounding box for middlePoint.
 */
package co.cyranex.hypmap.assets

import co.cyranex.core.common.Coordinate

internal class MinMaxCoordinates(
    val minCoordinate: Coordinate,
    val maxCoordinate: Coordinate,
)
