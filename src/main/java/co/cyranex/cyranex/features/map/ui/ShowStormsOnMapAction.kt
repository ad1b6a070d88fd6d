/*
 * Adds storm asset views to the fragment's map container with the fragment's storms listener, only
 * while its storms job is active.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.cyranex.features.storms.ui.StormMapAsset

import kotlinx.coroutines.CoroutineScope

class ShowStormsOnMapAction(
        private val mapFragment: MapFragment,
        private val storms: List<StormMapAsset>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null or inactive job draws nothing.
        mapFragment.showStormsOnMapJob?.takeIf { it.isActive }?.apply {
            mapFragment.mapContainer?.apply {
                addAssetViews(storms, mapFragment.stormsAddViewsListener)
            }
        }
    }
}
