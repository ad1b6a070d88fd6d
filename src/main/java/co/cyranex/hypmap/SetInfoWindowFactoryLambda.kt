/*
 * Wraps the container's info window listener in an InfoWindowFactoryListener and installs it on
 * the map.
 */
package co.cyranex.hypmap

class SetInfoWindowFactoryLambda(private val infoWindowListener: HYPMapContainerFragment.IMapContainerInfoWindowListener)
    : (IHYPMap) -> Unit {

    override fun invoke(hypMap: IHYPMap) {
        // Each call creates a new wrapper.
        hypMap.setInfoWindowListener(InfoWindowFactoryListener(infoWindowListener))
    }
}
