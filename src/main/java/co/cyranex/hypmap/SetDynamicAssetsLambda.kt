/*
 * Holds a list of assets and passes it to setDynamicAssets on the given map.
 */
package co.cyranex.hypmap

import co.cyranex.hypmap.assets.interfaces.IMapAsset

class SetDynamicAssetsLambda(private val assets: List<IMapAsset>) : (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.setDynamicAssets(assets)
    }
}
