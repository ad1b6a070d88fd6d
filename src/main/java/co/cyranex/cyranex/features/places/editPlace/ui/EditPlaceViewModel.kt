/*
 * Holds the state of a saved place being edited: the original location, an edited name and an
 * optional searched location that replaces the original's data. Changes are written back through
 * the saved-locations use case. Callers must set originalLocation and newName before any getter or
 * setUpdatedLocation runs, since both are lateinit.
 */
package co.cyranex.cyranex.features.places.editPlace.ui

import android.content.Context

import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.tryGetLocationWeatherData

class EditPlaceViewModel(
    private val savedLocationsUseCase: ISavedLocationsUseCase, private val selectedLocationUseCase: ISelectedLocationUseCase
): ViewModel() {
    lateinit var originalLocation: Location
    lateinit var newName: String
    private var searchedLocation: Location? = null

    /**
     * Returns false for null, or for a location whose coordinate is already saved, and then leaves
     * the searched location and name unchanged. On success the edited name becomes the searched
     * location's name.
     */
    fun setSearchedLocation(newSearchedLocation: Location?): Boolean {
        if (newSearchedLocation != null && savedLocationsUseCase.getSavedLocationForCoordinate(newSearchedLocation.coordinate) == null) {
            searchedLocation = newSearchedLocation;
            newName = newSearchedLocation.name
            return true;
        }
        return false;
    }

    fun removeLocation(location: Location) {
        savedLocationsUseCase.removeLocation(location);
    }


    fun setUpdatedLocation() {
        // Takes its data from the searched location if there is one, else from the original, but
        // always keeps the original's location type and uses the edited name.
        val location = Location.get(searchedLocation ?: originalLocation, newName, originalLocation.locationType);

        savedLocationsUseCase.upsertLocation(location)

        // This is null when there is no weather data or no location in it.
        val selectedLocation = selectedLocationUseCase.locationWeatherData.value?.tryGetLocationWeatherData()?.location;

        // Refresh the selected location only when it is the one that was just edited
        if (selectedLocation == location) {
            selectedLocationUseCase.setLocation(location);
        }

    }
    fun getLocationName(context: Context): String {
        // Predefined location types show their localized resource name instead of the edited name.
        if (originalLocation.locationType.isPreDefined) {
            return context.getString(originalLocation.locationType.nameResource);
        }
        return newName;
    }

    fun getAddress(): String {
        val address = (searchedLocation ?: originalLocation).address
        // For example, an address of "  " returns newName.
        if (address.isBlank()) {
            return newName;
        }
        return address;
    }

    /**
     * True when the name changed, or when a searched location differs from the original.
     */
    fun isPlacedEdited() = originalLocation.name != newName || (searchedLocation != null && originalLocation != searchedLocation)

}
