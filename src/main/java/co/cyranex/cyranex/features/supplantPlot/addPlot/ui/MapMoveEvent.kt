/*
 * Value event pairing a target Coordinate with whether the move is animated.
 */
package co.cyranex.cyranex.features.supplantPlot.addPlot.ui

import co.cyranex.core.common.Coordinate

data class MapMoveEvent(
    val toCoordinate: Coordinate,
    val withAnimation: Boolean
)
