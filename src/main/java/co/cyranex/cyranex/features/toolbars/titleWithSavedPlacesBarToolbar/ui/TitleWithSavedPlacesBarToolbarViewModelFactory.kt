/*
 * Creates view models by reflection: it finds a public constructor taking exactly
 * ISelectedLocationUseCase then ISavedLocationsUseCase and passes in the held use cases. For any
 * class without that constructor, getConstructor throws NoSuchMethodException.
 */
package co.cyranex.cyranex.features.toolbars.titleWithSavedPlacesBarToolbar.ui

import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase

class TitleWithSavedPlacesBarToolbarViewModelFactory(
    private val selectedLocationUseCase: ISelectedLocationUseCase,
    private val savedLocationsUseCase: ISavedLocationsUseCase
) : ITitleWithSavedPlacesBarToolbarViewModelFactory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.getConstructor(
            ISelectedLocationUseCase::class.java,
            ISavedLocationsUseCase::class.java
        )
        return constructor.newInstance(selectedLocationUseCase, savedLocationsUseCase)
    }
}
