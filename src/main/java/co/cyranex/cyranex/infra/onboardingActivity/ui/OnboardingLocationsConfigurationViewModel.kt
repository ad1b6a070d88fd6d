/*
 * Derives the home entry from the use case's saved-locations stream and removes it on request.
 * Removal reads the mapped value, so that value must already be computed.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType

class OnboardingLocationsConfigurationViewModel(
    private val savedLocationsUseCase: ISavedLocationsUseCase
) : ViewModel() {

    private val savedLocations: LiveData<List<Location>> = savedLocationsUseCase.savedLocationsData

    val homeLocation: LiveData<Location?> = savedLocations.map { locations ->
        locations.firstOrNull { it.locationType == LocationType.Home }
    }

    fun removeHomeLocation() {
        // A mapped LiveData only computes its value while it is observed, so this does nothing
        // when nothing is observing homeLocation.
        homeLocation.value?.let { location ->
            savedLocationsUseCase.removeLocation(location)
        }
    }
}
