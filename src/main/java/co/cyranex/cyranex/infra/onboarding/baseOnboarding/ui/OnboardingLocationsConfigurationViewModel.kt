/*
 * Exposes the saved home location, derived from the use case's saved-locations LiveData, and
 * removes it on request.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType

class OnboardingLocationsConfigurationViewModel(private val savedLocationsUseCase: ISavedLocationsUseCase) : ViewModel() {
    private val savedLocations = savedLocationsUseCase.savedLocationsData
    /**
     * Picks the first entry of type Home, or null if there is none. As a map result, it updates
     * only while it has an active observer.
     */
    val homeLocation: LiveData<Location?> = savedLocations.map { list ->
        list.firstOrNull { it.locationType == LocationType.Home }
    }

    //Public methods
    fun removeHomeLocation() {
        // Returns early when no home is known; the value is read from homeLocation.
        savedLocationsUseCase.removeLocation(homeLocation.value ?: return)
    }
}
