/*
 * Passes the selected location's weather state and the saved location descriptors through from the
 * use cases unchanged, as LiveData for the toolbar view to observe. The factory looks up the
 * constructor by its two parameter types, so their order must stay as is.
 */
package co.cyranex.cyranex.features.toolbars.titleWithSavedPlacesBarToolbar.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.statefulLiveData.core.StatefulData

class TitleWithSavedPlacesBarToolbarViewModel(
    selectedLocationUseCase: ISelectedLocationUseCase,
    savedLocationsUseCase: ISavedLocationsUseCase
) : ViewModel() {
    val selectedLocationWeatherData: LiveData<StatefulData<LocationWeatherData>> =
        selectedLocationUseCase.locationWeatherData
    val savedLocationDescriptors: LiveData<List<LocationDescriptor>> =
        savedLocationsUseCase.savedLocationDescriptors
}
