package co.cyranex.cyranex.services.locations.domain

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.StateFlow

/**
 * setLocation takes no read policy, unlike the repository's setSelectedLocation. loadData puts
 * reasonForCalling first and defaults to reading from persistence.
 */
interface ISelectedLocationUseCase {

    /**
     * Contains the selected location
     */
    val selectedLocation: StateFlow<StatefulData<Location>>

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
     * Sets a new active location to the location receiver
     */
    fun setLocation(newLocation: Location)

    /**
     * Loads the new weather data
     * @param reasonForCalling: the reason for loading the data
     * @param existingDataReadPolicy: whether to read existing data
     */
    fun loadData (
        reasonForCalling: String,
        existingDataReadPolicy: ExistingDataReadPolicy = ExistingDataReadPolicy.ReadFromPersistence
    )
}
