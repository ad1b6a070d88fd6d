/*
 * Suspends while collecting the fragment view model's selected-and-saved-locations flow, passing
 * each emission to a SelectedAndSavedLocationsCollector that redraws the map.
 */
package co.cyranex.cyranex.features.map.ui

import kotlinx.coroutines.CoroutineScope

class ObserveSelectedAndSavedLocationsAction(
        private val mapFragment: MapFragment
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        mapFragment.viewModel
                .selectedAndSavedLocations
                .collect(SelectedAndSavedLocationsCollector(mapFragment))
    }

}
