/*
 * Adapts a container-level info window listener to the map's IHYPMap.IInfoWindowListener, passing
 * each call and its data straight through.
 */
package co.cyranex.hypmap

import android.view.View

class InfoWindowFactoryListener(
    private val infoWindowListener: HYPMapContainerFragment.IMapContainerInfoWindowListener
)
    : IHYPMap.IInfoWindowListener {

    /**
     * Returns whatever view the wrapped listener builds, including null.
     */
    override fun createInfoWindow(data: Any?): View? {
        return infoWindowListener.createInfoWindow(data)
    }

    override fun onInfoWindowClick(data: Any?) {
        infoWindowListener.onInfoWindowClick(data)
    }
}
