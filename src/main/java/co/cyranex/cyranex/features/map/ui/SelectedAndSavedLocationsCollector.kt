/*
 * Redraws the fragment's map for each non-null selected-and-saved-locations emission: stale
 * locations out, new ones in, then the viewport.
 */
package co.cyranex.cyranex.features.map.ui

import kotlinx.coroutines.flow.FlowCollector

class SelectedAndSavedLocationsCollector(
        private val mapFragment: MapFragment
) : FlowCollector<SelectedAndSavedLocations?> {

    override suspend fun emit(value: SelectedAndSavedLocations?) {
        // Null emissions leave the map unchanged.
        val selectedAndSavedLocations = value ?: return
        mapFragment.removeOldLocationsFromMap(selectedAndSavedLocations.savedLocations)
        mapFragment.addLocationsToMap(selectedAndSavedLocations)
        mapFragment.setRequestedViewPortBounds()
    }
}
