/*
 * Holds one coordinate and an animation flag. It calls the setViewPortBounds overload that takes
 * only those two values.
 */
package co.cyranex.hypmap

import co.cyranex.core.common.Coordinate

class SetViewPortBoundsCoordinateLambda(private val coordinate: Coordinate,
                                        private val withAnimation: Boolean)
    : (IHYPMap) -> Unit {

    override fun invoke(hypMap: IHYPMap) {
        hypMap.setViewPortBounds(coordinate = coordinate, withAnimation = withAnimation)
    }
}
