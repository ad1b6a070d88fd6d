/*
 * Holds northeast and southwest corners, padding in pixels and an animation flag. It passes them
 * by name to the matching setViewPortBounds overload of the map.
 */
package co.cyranex.hypmap

import co.cyranex.core.common.Coordinate

class SetViewPortBoundsCornersLambda(
    private val northeast: Coordinate,
    private val southwest: Coordinate,
    private val paddingPx: Int,
    private val withAnimation: Boolean
) : (IHYPMap) -> Unit {

    override fun invoke(hypMap: IHYPMap) {
        hypMap.setViewPortBounds(
            northeast = northeast,
            southwest = southwest,
            paddingPx = paddingPx,
            withAnimation = withAnimation
        )
    }
}
