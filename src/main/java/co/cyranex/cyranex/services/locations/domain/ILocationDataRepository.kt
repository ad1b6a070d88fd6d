package co.cyranex.cyranex.services.locations.domain

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.statefulLiveData.core.StatefulData

/**
 * Per-location data access: every call names its location, unlike the selected-location
 * repository. Nothing has a default here; callers pass every policy, and ILocationDataUseCase
 * supplies the defaults. Loading weather takes two separate read policies: one for the result and
 * one for the loading state. Activities take just one policy and no reasonForCalling. Swapping the
 * two policy arguments compiles, since they share a type.
 */
interface ILocationDataRepository {

    /**
     * Observes the location activities
     * @param location the location to get the activities for
     * @return a live data with the latest value
     */
    fun observeActivitiesData(location: Location): LiveData<StatefulData<LocationActivitiesData>>

    /**
     * Loads the location activities
     * @param location the location to get the activities for
     * @param existingDataReadPolicy - the existing data read policy,
     * whether to keep the existing, read from the persisted store or just ignore
     * @return a live data with the latest value
     */
    fun loadActivitiesData(location: Location, existingDataReadPolicy: ExistingDataReadPolicy): LiveData<StatefulData<LocationActivitiesData>>

    /**
     * Observes the location weather data
     * @param location : the location to observe the weather for
     * @return a live data with the latest value
     */
    fun observeWeatherData(location: Location): LiveData<StatefulData<LocationWeatherData>>

    /**
     * Loads the location weather data
     * @param location the location to load the weather for
     * @param existingDataReadPolicy - the existing data read policy,
     * whether to keep the existing, read from the persisted store or just ignore
     * @param reasonForCalling the reason for calling
     * @param loadingExistingDataReadPolicy - the existing data read policy,
     * whether to keep the existing, read from the persisted store or just ignore
     * when setting the loading state
     * @return a live data with the latest value
     */
    fun loadWeatherData(location: Location,
                        reasonForCalling: String,
                        existingDataReadPolicy: ExistingDataReadPolicy,
                        loadingExistingDataReadPolicy: ExistingDataReadPolicy
    ): LiveData<StatefulData<LocationWeatherData>>

    /**
     * Load weather activities
     * @param location : the location to load the weather and activities for
     * @param existingDataReadPolicy - the existing data read policy,
     * whether to keep the existing, read from the persisted store or just ignore
     * @param reasonForCalling : the reason for calling
     * @return a live data with the latest value
     */
    fun loadWeatherActivitiesData(location: Location,
                                  reasonForCalling: String,
                                  existingDataReadPolicy: ExistingDataReadPolicy
    ): LiveData<StatefulData<LocationWeatherActivitiesData>>
}
