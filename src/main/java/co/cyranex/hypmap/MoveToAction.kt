/*
 * Captures a target coordinate, an optional zoom level and an animation flag, and passes all three
 * unchanged to the IHYPMap's moveTo when applied.
 */
package co.cyranex.hypmap

import co.cyranex.core.common.Coordinate

internal class MoveToAction(
    private val coordinate: Coordinate,
    private val zoomLevel: Float?,
    private val withAnimation: Boolean
) : (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.moveTo(coordinate, zoomLevel, withAnimation)
    }
}
