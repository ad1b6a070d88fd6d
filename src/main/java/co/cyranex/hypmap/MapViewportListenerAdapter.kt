/*
 * Passes map viewport callbacks on to an optional container listener. Each of the three callbacks
 * does nothing when the listener is null.
 */
package co.cyranex.hypmap

class MapViewportListenerAdapter(
    private val listener: HYPMapContainerFragment.IMapContainerViewportListener?
) : IHYPMap.IMapViewportListener {

    override fun onMapViewportChanged() {
        listener?.onMapFragmentViewportChanged()
    }

    /**
     * Passes both zoom levels on by name, so they cannot be swapped.
     */
    override fun onMapZoomChanged(newZoomLevel: Float, previousZoomLevel: Float) {
        listener?.onMapZoomChanged(newZoomLevel = newZoomLevel, previousZoomLevel = previousZoomLevel)
    }

    override fun onMapMoved() {
        listener?.onMapMoved()
    }
}
