/*
 * Applies each non-null emission of selected and saved locations to the map fragment: stale saved
 * locations are removed, the current ones are added, then the viewport bounds are requested.
 */
package co.cyranex.cyranex.features.map.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveSelectedAndSavedLocationsCollector(private val fragment: MapFragment) : FlowCollector<SelectedAndSavedLocations?> {

    override suspend fun emit(value: SelectedAndSavedLocations?) {
        // Null emissions are ignored and leave the map as it is.
        val selectedAndSavedLocations = value ?: return
        fragment.removeOldLocationsFromMap(selectedAndSavedLocations.savedLocations)
        fragment.addLocationsToMap(selectedAndSavedLocations)
        fragment.setRequestedViewPortBounds()
    }
}
