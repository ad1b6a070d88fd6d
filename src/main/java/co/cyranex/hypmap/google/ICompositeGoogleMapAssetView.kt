package co.cyranex.hypmap.google

import co.cyranex.hypmap.assets.interfaces.IFocusableMapAsset
import co.cyranex.hypmap.assets.interfaces.IMapAsset
import co.cyranex.hypmap.assets.interfaces.ISelectableMapAsset

/**
 * One view made of the views of several assets.
 */
interface ICompositeGoogleMapAssetView : IGoogleMapAssetView {
    val allAssets: Map<IMapAsset, IGoogleMapAssetView>
    val allSelectableAssets: Map<ISelectableMapAsset, IGoogleMapAssetView>
    val allFocusableAssets: Map<IFocusableMapAsset, IGoogleMapAssetView>

    /**
     * Gives each asset's view the opacity that opacityOf returns for that asset.
     */
    fun setOpacityByAsset(opacityOf: (IMapAsset) -> Float)

    /**
     * Gives each asset's view the z-index that zIndexOf returns for that asset.
     */
    fun setZIndexByAsset(zIndexOf: (IMapAsset) -> Float)
}
