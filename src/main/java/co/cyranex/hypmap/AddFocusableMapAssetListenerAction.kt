/*
 * Applying this action to an IHYPMap registers a click listener that forwards each clicked
 * focusable asset to the fragment's listener.
 */
package co.cyranex.hypmap

import co.cyranex.hypmap.assets.interfaces.IFocusableMapAsset

internal class AddFocusableMapAssetListenerAction(private val focusableMapAssetListener: HYPMapContainerFragment.IFocusableMapAssetListener) :
    (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.addOnFocusableMapAssetListener(object : IHYPMap.IFocusableMapAssetListener {
            override fun onFocusableMapAssetClick(focusableAssetView: IFocusableMapAsset) {
                // This only adapts the map's listener type to the fragment's, with no filtering.
                focusableMapAssetListener.onFocusableMapAssetClick(focusableAssetView)
            }
        })
    }
}
