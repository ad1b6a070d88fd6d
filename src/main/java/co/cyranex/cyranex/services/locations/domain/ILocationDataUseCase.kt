package co.cyranex.cyranex.services.locations.domain

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.statefulLiveData.core.StatefulData

/**
 * The defaults read the result from persistence but ignore existing data for the loading state. A
 * weather load with no overrides can therefore show a loading state without old data, yet end with
 * the persisted result. loadWeatherActivitiesData has no default and takes its policy explicitly.
 * Each observe call has a WithLoadingState variant that also emits the loading state. The plain
 * variant is documented as giving only the latest value.
 */
interface ILocationDataUseCase {

    /**
     * Observes the location activities
     * @param location : the location to get the activities for
     * @return a live data with the latest value
     */
    fun observeActivitiesData(
        location: Location
    ): LiveData<StatefulData<LocationActivitiesData>>

    /**
     * Observes the location activities
     * @param location : the location to get the activities for
     * @return a live data with the latest value with loading state
     */
    fun observeActivitiesDataWithLoadingState(
            location: Location
    ): LiveData<StatefulData<LocationActivitiesData>>

    /**
     * Loads the location activities
     * @param location : the location to get the activities for
     * @param existingDataReadPolicy : the existing data read policy, whether to keep the existing, read from the persisted store or just ignore
     * @return a live data with the latest value
     */
    fun loadActivitiesData(
            location: Location,
            existingDataReadPolicy: ExistingDataReadPolicy = ExistingDataReadPolicy.ReadFromPersistence,
    ): LiveData<StatefulData<LocationActivitiesData>>

    /**
     * Observes the location weather data
     * @param location : the location to observe the weather for
     * @return a live data with the latest value
     */
    fun observeWeatherData(
        location: Location
    ): LiveData<StatefulData<LocationWeatherData>>

    /**
     * Observes the location weather data
     * @param location : the location to observe the weather for
     * @return a live data with the latest value with loading state
     */
    fun observeWeatherDataWithLoadingState(
            location: Location
    ): LiveData<StatefulData<LocationWeatherData>>

    /**
     * Loads the location weather data
     * @param location : the location to load the weather for
     * @param reasonForCalling : the reason for calling
     * @param existingDataReadPolicy : the existing data read policy, whether to keep the existing, read from the persisted store or just ignore
     * @param loadingExistingDataReadPolicy : the existing data read policy, whether to keep the existing, read from the persisted store or just ignore
     * when setting the loading state
     * @return a live data with the latest value
     */
    fun loadWeatherData(
            location: Location,
            reasonForCalling: String,
            existingDataReadPolicy: ExistingDataReadPolicy = ExistingDataReadPolicy.ReadFromPersistence,
            loadingExistingDataReadPolicy: ExistingDataReadPolicy = ExistingDataReadPolicy.IgnoreExisting,
    ): LiveData<StatefulData<LocationWeatherData>>

    /**
     * Loads the location weather and activities
     * @param location : the location to get the activities for
     * @param reasonForCalling : the reason for calling
     * @param existingDataReadPolicy : the existing data read policy, whether to keep the existing, read from the persisted store or just ignore
     * @return a live data with the latest value
     */
    fun loadWeatherActivitiesData(
        location: Location,
        reasonForCalling: String,
        existingDataReadPolicy: ExistingDataReadPolicy
    ): LiveData<StatefulData<LocationWeatherActivitiesData>>
}
