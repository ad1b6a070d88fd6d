/*
 * Handles which location is selected and how its data is reloaded, and hands storage and the
 * exposed LiveData to the selected-location data repository. When the stored selection is of a
 * device-location type, a reload first refreshes the device position and then selects it;
 * otherwise the repository reloads its current data. Every new selection goes through
 * fuseLocationWithSavedLocations, which swaps in a saved location with the same coordinate so the
 * selection reuses that saved entry.
 */
package co.cyranex.cyranex.services.locations.domain

import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.locations.data.LocationsRepositoryProvider
import co.cyranex.cyranex.services.locations.data.LocationsRepositoryProvider.LocationRepositoryType.Saved
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy.ReadFromPersistence
import co.cyranex.statefulLiveData.core.StatefulData.Error
import co.cyranex.statefulLiveData.core.StatefulData.Success
import co.cyranex.statefulLiveData.core.observeOnce

/**
 * # SelectedLocationUseCase
 * Business logic related to the location the user has selected.
 * @see ISelectedLocationUseCase
 *
 * @param selectedLocationDataRepository SelectedLocationsDataRepository to use for data manipulation
 * @param deviceLocationUseCase IDeviceLocationUseCase to get the device location
 * @param locationsRepositoryProvider Used to get the required LocationsRepository, for saved locations
 */
internal class SelectedLocationUseCase(
    private val selectedLocationDataRepository: ISelectedLocationDataRepository,
    private val deviceLocationUseCase: IDeviceLocationUseCase,
    locationsRepositoryProvider: LocationsRepositoryProvider,
) : ISelectedLocationUseCase {

    /**
     * Fetched eagerly at construction, unlike the lazy lookup in the saved-locations use case.
     */
    private val savedLocationsRepository: ILocationsRepository = locationsRepositoryProvider.get(
        Saved
    )

    /**
     * These are the repository's own LiveData instances, so observers of this use case see the
     * repository's updates directly.
     */
    override val selectedLocation = selectedLocationDataRepository.selectedLocation
    override val locationWeatherData = selectedLocationDataRepository.locationWeatherData
    override val locationActivitiesData = selectedLocationDataRepository.locationActivitiesData
    override val locationWeatherActivitiesData =
        selectedLocationDataRepository.locationWeatherActivitiesData


    /**
     * The path is chosen from the stored selected type, not from any argument.
     */
    override fun loadData(reasonForCalling: String, existingDataReadPolicy: ExistingDataReadPolicy) {
        if (isNewLocationIsOfTypeDeviceLocation()) {
            refreshDeviceLocation(existingDataReadPolicy, reasonForCalling)
        } else {
            selectedLocationDataRepository.loadData(existingDataReadPolicy, reasonForCalling)
        }
    }

    /**
     * A manual selection always uses ReadFromPersistence; only the device-location path passes the
     * caller's policy on.
     */
    override fun setLocation(newLocation: Location) {
        fuseLocationWithSavedLocations(newLocation, ReadFromPersistence)
    }

    private fun isNewLocationIsOfTypeDeviceLocation(): Boolean {
        // A missing type counts as not a device location, so loadData falls back to a plain
        // repository reload.
        return selectedLocationDataRepository.selectedLocationType?.isDeviceLocation ?: false
    }

    private fun refreshDeviceLocation(
        existingDataReadPolicy: ExistingDataReadPolicy,
        reasonForCalling: String
    ) {
        // The refresh is requested before observing, so the observed result can be the refreshed
        // one; Loading and other states fall through the when without action.
        deviceLocationUseCase.refreshDeviceLocation()
        deviceLocationUseCase.deviceLocation.observeOnce({
            when (it) {
                is Success -> continueWithUpdatedDeviceLocation(
                    it.data,
                    existingDataReadPolicy,
                    reasonForCalling
                )
                is Error -> continueWithNotUpdatedDeviceLocation(
                    existingDataReadPolicy,
                    reasonForCalling
                )
                else -> Unit
            }
        })
    }

    private fun continueWithUpdatedDeviceLocation(
        updatedDeviceLocation: Location?,
        existingDataReadPolicy: ExistingDataReadPolicy,
        reasonForCalling: String
    ) {
        // A Success with no location is handled like an Error. reasonForCalling reaches the
        // repository only on that fallback path, not when fusing.
        if (updatedDeviceLocation != null) {
            fuseLocationWithSavedLocations(updatedDeviceLocation, existingDataReadPolicy)
        } else {
            continueWithNotUpdatedDeviceLocation(existingDataReadPolicy, reasonForCalling)
        }
    }

    private fun fuseLocationWithSavedLocations(
        newLocation: Location,
        existingDataReadPolicy: ExistingDataReadPolicy
    ) {
        // Coordinates are compared with ==. With saved locations A and B, where B shares the new
        // location's coordinate, B is stored instead of the new object; with no match, the new
        // location is stored unchanged.
        savedLocationsRepository.locations.observeOnce({ savedLocations ->
            selectedLocationDataRepository.setSelectedLocation(
                savedLocations.firstOrNull { it.coordinate == newLocation.coordinate }
                    ?: newLocation,
                existingDataReadPolicy
            )
        })
    }

    private fun continueWithNotUpdatedDeviceLocation(
        existingDataReadPolicy: ExistingDataReadPolicy,
        reasonForCalling: String
    ) {
        selectedLocationDataRepository.loadData(existingDataReadPolicy, reasonForCalling)
    }
}
