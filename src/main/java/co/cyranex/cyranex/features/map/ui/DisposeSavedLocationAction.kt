package co.cyranex.cyranex.features.map.ui

import co.cyranex.hypmap.assets.interfaces.ISelectableMapAsset

/**
 * Removes the given saved location's asset view from the map container, if both exist.
 */
internal class DisposeSavedLocationAction(private val selectableMapAsset: ISelectableMapAsset?,
                                          private val fragment: MapFragment
) {

    suspend operator fun invoke(): Unit? {
        // Returns null, removing nothing, when either the asset or the map container is null.
        return selectableMapAsset?.let { fragment.mapContainer?.removeSelectableAssetViews(listOf(it)) }
    }
}
