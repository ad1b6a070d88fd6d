/*
 * Selects an asset on the map with a viewport behavior, and passes the result on to an optional
 * container listener.
 */
package co.cyranex.hypmap

import co.cyranex.hypmap.assets.interfaces.ISelectableMapAsset

class SetSelectedAssetWithListenerLambda(
    private val selectedMapAsset: ISelectableMapAsset,
    private val viewportBehavior: ViewportBehavior,
    private val listener: HYPMapContainerFragment.IMapContainerSetSelectedAssetListener?
) : (IHYPMap) -> Unit {

    override fun invoke(hypMap: IHYPMap) {

        // A new adapter is built on each call. A null listener is still wrapped and passed, so the
        // map always gets a callback, which then does nothing.
        val listenerAdapter = SelectedAssetListenerAdapter(listener)

        hypMap.setSelectedAsset(
            selectableMapAsset = selectedMapAsset,
            setSelectedAssetListener = listenerAdapter,
            viewportBehavior = viewportBehavior
        )
    }
}
