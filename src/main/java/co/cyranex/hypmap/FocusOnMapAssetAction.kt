/*
 * Holds one focusable asset and, when applied to an IHYPMap, asks the map to focus on that asset.
 */
package co.cyranex.hypmap

import co.cyranex.hypmap.assets.interfaces.IFocusableMapAsset

internal class FocusOnMapAssetAction(private val focusableMapAsset: IFocusableMapAsset) :
    (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.focusOnMapAsset(focusableMapAsset)
    }
}
