/*
 * Holds a set of LayerViewModel values and passes it to setStaticLayers on the given map.
 */
package co.cyranex.hypmap

import co.cyranex.hypmap.layers.LayerViewModel

class SetStaticLayersLambda(private val layers: Set<LayerViewModel>): (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.setStaticLayers(layers)
    }
}
