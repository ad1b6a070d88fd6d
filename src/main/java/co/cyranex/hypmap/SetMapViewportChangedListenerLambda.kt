/*
 * Installs a viewport listener on the map, built from the given container listener.
 */
package co.cyranex.hypmap

class SetMapViewportChangedListenerLambda(private val listener: HYPMapContainerFragment.IMapContainerViewportListener?): (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        // The adapter is installed even when the listener is null, and then it ignores every
        // callback.
        hypMap.setMapViewportChangedListener(MapViewportListenerAdapter(listener))
    }
}
