/*
 * Passes the map's selected-asset callback on to an optional container listener with the same
 * asset view. It ignores the call when the listener is null.
 */
package co.cyranex.hypmap

import co.cyranex.hypmap.google.IGoogleMapAssetView

class SelectedAssetListenerAdapter(private val listener: HYPMapContainerFragment.IMapContainerSetSelectedAssetListener?)
    : IHYPMap.ISetSelectedAssetListener {

    override fun onSetSelectedAsset(selectedAssetView: IGoogleMapAssetView) {
        listener?.onSetSelectedAsset(selectedAssetView = selectedAssetView)
    }
}
