/*
 * Creates quick-saved-locations view models by reflection, passing the held saved-locations use
 * case to a public constructor taking only that type, else getConstructor throws.
 */
package co.cyranex.cyranex.features.calendar.quickSavedLocations.ui

import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase

class QuickSavedLocationsViewModelFactory(
    private val savedLocationsUseCase: ISavedLocationsUseCase
) : IQuickSavedLocationsViewModelFactory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass
            .getConstructor(ISavedLocationsUseCase::class.java)
            .newInstance(savedLocationsUseCase)
}
