/*
 * Holds a selectable asset, a width, a height and a viewport behavior. It passes all four to the
 * map's setSelectedAsset and gives no completion listener.
 */
package co.cyranex.hypmap

import co.cyranex.hypmap.assets.interfaces.ISelectableMapAsset

class SetSelectedAssetSimpleLambda(
    private val selectedMapAsset: ISelectableMapAsset,
    private val width: Int,
    private val height: Int,
    private val viewportBehavior: ViewportBehavior
) : (IHYPMap) -> Unit {

    override fun invoke(hypMap: IHYPMap) {
        // All four arguments are named, so the two Int sizes cannot be swapped.
        hypMap.setSelectedAsset(
            selectableMapAsset = selectedMapAsset,
            width = width,
            height = height,
            viewportBehavior = viewportBehavior
        )
    }
}
