package co.cyranex.cyranex.services.locations.domain

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.StateFlow

/**
 * selectedLocation is a StateFlow, so it always has a current value, while the data streams are
 * LiveData. loadData takes the policy first, the reverse of ISelectedLocationUseCase.loadData.
 * Keep arguments named when calling across both.
 */
interface ISelectedLocationDataRepository {

    /**
     * Contains the selected location
     */
    val selectedLocation: StateFlow<StatefulData<Location>>

    /**
     * Contains the current selected location state
     */
    val selectedLocationType: LocationType?

    /**
     * Contains the location's weather data
     */
    val locationWeatherData: LiveData<StatefulData<LocationWeatherData>>

    /**
     * Contains the location's activities data
     */
    val locationActivitiesData: LiveData<StatefulData<LocationActivitiesData>>

    /**
     * Contains the location's activities and weather data
     */
    val locationWeatherActivitiesData: LiveData<StatefulData<LocationWeatherActivitiesData>>

    /**
     * Sets a new selected location to the location receiver
     * @param newLocation: the new selected location to set
     * @param existingDataReadPolicy: whether to read existing data
     */
    fun setSelectedLocation(newLocation: Location, existingDataReadPolicy: ExistingDataReadPolicy)

    /**
     * Loads the new weather data
     * @param existingDataReadPolicy: whether to read existing data
     * @param reasonForCalling: the reason for loading the data
     */
    fun loadData(
        existingDataReadPolicy: ExistingDataReadPolicy,
        reasonForCalling: String
    )
}
