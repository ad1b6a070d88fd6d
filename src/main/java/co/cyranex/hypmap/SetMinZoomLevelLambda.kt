/*
 * Holds a zoom level and assigns it to the minZoomLevel property of the given map.
 */
package co.cyranex.hypmap

class SetMinZoomLevelLambda(private val zoomLevel: Float) : (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.minZoomLevel = zoomLevel
    }
}
