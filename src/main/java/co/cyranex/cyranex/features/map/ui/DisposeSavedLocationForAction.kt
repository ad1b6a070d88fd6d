/*
 * Removes one selectable asset's views from the map fragment's container.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.hypmap.assets.interfaces.ISelectableMapAsset

import kotlinx.coroutines.CoroutineScope

class DisposeSavedLocationForAction(
    private val selectableMapAsset: ISelectableMapAsset?,
    private val mapFragment: MapFragment
) {

    suspend operator fun invoke(scope: CoroutineScope): Unit? {
        // Yields null, not Unit, when the asset or the container is null.
        return selectableMapAsset?.let { mapFragment.mapContainer?.removeSelectableAssetViews(listOf(it)) }
    }
}
