/*
 * Removes the views of the captured selectable assets from the IHYPMap that the action is applied
 * to, passing the list as a named argument.
 */
package co.cyranex.hypmap

import co.cyranex.hypmap.assets.interfaces.ISelectableMapAsset

internal class RemoveSelectableAssetViewsAction(private val selectableMapAssets: List<ISelectableMapAsset>) :
    (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.removeSelectableAssetViews(selectableMapAssets = selectableMapAssets)
    }
}
