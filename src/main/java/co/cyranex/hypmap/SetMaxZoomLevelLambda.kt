/*
 * Holds a zoom level and assigns it to the maxZoomLevel property of the given map.
 */
package co.cyranex.hypmap

class SetMaxZoomLevelLambda(private val zoomLevel: Float) : (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.maxZoomLevel = zoomLevel
    }
}
