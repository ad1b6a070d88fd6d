/*
 * Adds severe weather alert asset views, with the fragment's listener, and polygon overlays to the
 * map container only while the fragment's alerts job is active.
 */
package co.cyranex.cyranex.features.map.ui

import kotlinx.coroutines.CoroutineScope

class ShowSevereWeatherAlertsOnMapAction(
        private val mapFragment: MapFragment,
        private val severeWeatherAlertsAssetsAndPolygons: MapViewModel.SevereWeatherAlertsAssetsAndPolygons
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A null or inactive job, or a null container, skips both steps.
        mapFragment.showSevereWeatherAlertsOnMapJob?.takeIf { it.isActive }?.apply {
            mapFragment.mapContainer?.apply {
                addAssetViews(severeWeatherAlertsAssetsAndPolygons.assets,
                              mapFragment.severeWeatherAlertsAddViewsListener)
                setDynamicAssets(severeWeatherAlertsAssetsAndPolygons.polygons)
            }
        }
    }
}
