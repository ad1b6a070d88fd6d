/*
 * Packages an add-asset-views request as a function that is applied to an IHYPMap later, and
 * relays the map of assets to their created views back to an optional listener.
 */
package co.cyranex.hypmap

import co.cyranex.hypmap.assets.interfaces.IMapAsset
import co.cyranex.hypmap.google.IGoogleMapAssetView

internal class AddAssetViewsAction(
    val mapAssets: List<IMapAsset>,
    private val listener: HYPMapContainerFragment.IMapContainerAddAssetViewsListener?
) : (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.addAssetViews(mapAssets, object : IHYPMap.IAddAssetViewsListener {
            override fun onAddedAssetViews(assetViewsMap: Map<IMapAsset, IGoogleMapAssetView>) {
                // With no listener, the asset-to-view map produced by the map is ignored.
                listener?.onAddedAssetViews(assetViewsMap)
            }
        })
    }
}
