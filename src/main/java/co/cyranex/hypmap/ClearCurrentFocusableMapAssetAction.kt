/*
 * A stateless action that drops the IHYPMap's currently focused asset.
 */
package co.cyranex.hypmap

internal object ClearCurrentFocusableMapAssetAction : (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.clearCurrentFocusableMapAsset()
    }
}
