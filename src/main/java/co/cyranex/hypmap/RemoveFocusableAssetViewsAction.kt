/*
 * Removes the views of the captured focusable assets from the IHYPMap that the action is applied
 * to.
 */
package co.cyranex.hypmap

import co.cyranex.hypmap.assets.interfaces.IFocusableMapAsset

internal class RemoveFocusableAssetViewsAction(private val focusableMapAssets: List<IFocusableMapAsset>) :
    (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.removeFocusableAssetViews(focusableMapAssets)
    }
}
