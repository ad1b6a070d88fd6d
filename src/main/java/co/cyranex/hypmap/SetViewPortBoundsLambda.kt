/*
 * Holds a coordinate, a width, a height and an animation flag. It calls the setViewPortBounds
 * overload that takes these four values by name.
 */
package co.cyranex.hypmap

import co.cyranex.core.common.Coordinate

class SetViewPortBoundsLambda(
    private val coordinate: Coordinate,
    private val width: Int,
    private val height: Int,
    private val withAnimation: Boolean
) : (IHYPMap) -> Unit {

    override fun invoke(hypMap: IHYPMap) {
        hypMap.setViewPortBounds(
            coordinate = coordinate,
            width = width,
            height = height,
            withAnimation = withAnimation
        )
    }
}
