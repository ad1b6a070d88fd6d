/*
 * Holds a layer load listener and installs it on the given map through setLayerLoadListener.
 */
package co.cyranex.hypmap

import co.cyranex.hypmap.layers.ILayerLoadListener

class SetLayerLoadListenerLambda(private val layerLoadListener: ILayerLoadListener): (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.setLayerLoadListener(layerLoadListener)
    }
}
