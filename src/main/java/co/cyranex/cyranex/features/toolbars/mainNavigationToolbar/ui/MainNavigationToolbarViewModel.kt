/*
 * Gives the toolbar view the selected location's weather data, saved location descriptors,
 * per-location severe weather alerts and connectivity status, taken straight from use cases. Save
 * and remove requests are forwarded to the saved locations use case, and the saved check reads the
 * latest saved locations value synchronously.
 */
package co.cyranex.cyranex.features.toolbars.mainNavigationToolbar.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsUseCase
import co.cyranex.cyranex.services.connectivity.domain.ConnectivityStatus
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.StateFlow

class MainNavigationToolbarViewModel(
    selectedLocationUseCase: ISelectedLocationUseCase,
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val severeWeatherAlertsUseCase: ISevereWeatherAlertsUseCase,
    connectivityUseCase: IConnectivityUseCase,
) : ViewModel() {

    /**
     * Kept privately only so isLocationSaved can read its current value.
     */
    private val savedLocations = savedLocationsUseCase.savedLocationsData
    val savedLocationDescriptors = savedLocationsUseCase.savedLocationDescriptors
    val selectedLocationWeatherData: LiveData<StatefulData<LocationWeatherData>> =
        selectedLocationUseCase.locationWeatherData
    /**
     * Each new saved locations emission replaces the alerts source, so alerts always match the
     * latest saved list, and the previous source is no longer observed.
     */
    val locationDescriptorsAlerts =
        savedLocationsUseCase.savedLocationsData.switchMap { savedLocations ->
            severeWeatherAlertsUseCase.getSevereWeatherAlertsGroupedByLocationFor(savedLocations)
        }
    val connectivityState: StateFlow<ConnectivityStatus> = connectivityUseCase.connectivityState

    fun upsertToSavedLocations(location: Location) {
        savedLocationsUseCase.upsertLocation(location)
    }

    fun removeFromSavedLocations(location: Location) {
        savedLocationsUseCase.removeLocation(location)
    }

    fun isLocationSaved(location: Location?): Boolean {
        // Matches by coordinate only; before saved locations first emit, the value is null and the
        // result is false.
        return savedLocations.value?.any { it.coordinate == location?.coordinate } ?: false
    }
}
