/*
 * Builds the rows of a location picker, each paired with whether it is checked. A private list of
 * checked locations is filled by setCheckedLocations and extended by
 * addAddedLocationToCheckedLocations. That list is read inside the mapping of the saved-locations
 * data on viewModelScope.
 */
package co.cyranex.cyranex.features.pickLocations.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.infra.getMainSharedViewModel
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.map
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.views.toggleableLocationListView.ToggleableLocationUIModel

class PickLocationsViewModel(savedLocationsUseCase: ISavedLocationsUseCase, userUseCase: IUserUseCase) :
    ViewModel() {
    private val checkedLocations = mutableListOf<Location>()

    fun setCheckedLocations(locations: List<Location>) {
        this.checkedLocations.clearAndAddAll(locations)
    }

    // The device location always comes first, followed by every saved location
    val toggleableLocationUIModels: LiveData<List<ToggleableLocationUIModel>> =
        savedLocationsUseCase.savedLocationsData.map(viewModelScope) { savedLocations ->
            buildList {
                // If a checked device-type location exists, that checked entry fills the first
                // row; otherwise the user's last seen location is shown unchecked.
                val deviceLocation = checkedLocations.find { checkedLocation ->
                    checkedLocation.locationType.isDeviceLocation
                }
                add(
                    if (deviceLocation != null)
                        ToggleableLocationUIModel(deviceLocation, isChecked = true)
                    else
                        ToggleableLocationUIModel(userUseCase.lastSeenLocation, isChecked = false)
                )
                savedLocations.forEach { location ->
                    val isChecked = checkedLocations.any { checkedLocation ->
                        checkedLocation.coordinate == location.coordinate
                    }
                    add(ToggleableLocationUIModel(location, isChecked = isChecked))
                }
            }
        }

    fun addAddedLocationToCheckedLocations(activity: FragmentActivity?, addLocationRequesterId: String) {
        // Any null along this chain adds nothing; a location already present is not checked for,
        // so it can be added twice.
        activity?.getMainSharedViewModel()?.getConfiguredLocation(addLocationRequesterId)?.newLocation
            ?.let { newConfiguredLocation -> checkedLocations.add(newConfiguredLocation) }
    }
}
