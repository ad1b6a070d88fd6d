/*
 * Holds a show flag and a list of asset types, and tells the given map to show or hide those
 * types.
 */
package co.cyranex.hypmap

import co.cyranex.core.common.MapAssetType

class ShouldShowAssetTypesLambda(private val shouldShow: Boolean, private val mapAssetTypes: List<MapAssetType>) : (IHYPMap) -> Unit {

    override fun invoke(hypMap: IHYPMap){
        hypMap.shouldShowAssetTypes(shouldShow = shouldShow, mapAssetTypes = mapAssetTypes)
    }
}
