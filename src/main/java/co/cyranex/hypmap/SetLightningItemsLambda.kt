/*
 * Holds a list of LightningMapItem values and passes it to setLightningItems on the given map.
 */
package co.cyranex.hypmap

import co.cyranex.hypmap.lightning.domain.LightningMapItem

class SetLightningItemsLambda(private val lightningMapItems: List<LightningMapItem>)
    : (IHYPMap) -> Unit {

    override fun invoke(hypMap: IHYPMap) {
        hypMap.setLightningItems(lightningMapItems)
    }
}
