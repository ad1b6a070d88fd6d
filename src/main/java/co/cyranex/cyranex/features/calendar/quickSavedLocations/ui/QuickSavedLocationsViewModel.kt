/*
 * Exposes the use case's saved location descriptors to the UI as LiveData, passed through with no
 * transformation.
 */
package co.cyranex.cyranex.features.calendar.quickSavedLocations.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor

class QuickSavedLocationsViewModel(savedLocationsUseCase: ISavedLocationsUseCase) : ViewModel() {
    /**
     * Read once at construction, so observers get the LiveData instance the use case held then.
     */
    val savedLocationDescriptors: LiveData<List<LocationDescriptor>> = savedLocationsUseCase.savedLocationDescriptors
}
