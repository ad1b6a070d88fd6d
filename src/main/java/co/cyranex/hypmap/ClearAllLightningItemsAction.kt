/*
 * A stateless action that clears all lightning items from the given IHYPMap.
 */
package co.cyranex.hypmap

internal object ClearAllLightningItemsAction : (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.clearAllLightningItems()
    }
}
