/*
 * Serves weather and activity data for a location by passing each load and observe request to an
 * ILocationDataRepository. The load calls hand the location, the reason and the read policies over
 * unchanged. The plain observe calls return the repository's LiveData as it is. The
 * WithLoadingState variants wrap that stream in a MediatorLiveData that starts at a Loading state
 * for the location, then forwards each value the repository emits.
 */
package co.cyranex.cyranex.services.locations.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.core.statefulLiveDataUtils.mediatorStatefulLiveDataOf
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putValue

/**
 * Keeps no state other than the repository that it delegates to.
 */
internal class LocationDataUseCase (
    private val locationDataRepository: ILocationDataRepository
): ILocationDataUseCase {

    // General weather data

    override fun loadWeatherData(
        location: Location,
        reasonForCalling: String,
        existingDataReadPolicy: ExistingDataReadPolicy,
        loadingExistingDataReadPolicy: ExistingDataReadPolicy
    ): LiveData<StatefulData<LocationWeatherData>> =
        locationDataRepository.loadWeatherData(
            location = location,
            reasonForCalling = reasonForCalling,
            existingDataReadPolicy = existingDataReadPolicy,
            loadingExistingDataReadPolicy = loadingExistingDataReadPolicy
        )

    /**
     * Adds no initial Loading value, unlike observeWeatherDataWithLoadingState.
     */
    override fun observeWeatherData(
        location: Location
    ): LiveData<StatefulData<LocationWeatherData>> =
        locationDataRepository.observeWeatherData(location = location)

    override fun observeWeatherDataWithLoadingState(
        location: Location
    ): LiveData<StatefulData<LocationWeatherData>> {
        // Seeded with Loading(location) so subscribers see a loading state tied to this location
        // before any repository value arrives.
        val data: MediatorLiveData<StatefulData<LocationWeatherData>> =
            mediatorStatefulLiveDataOf(StatefulData.Loading(location))
        // MediatorLiveData observes this source only while the mediator has active observers, so
        // repository values are forwarded only then. Each value overwrites the current one,
        // including the initial Loading.
        data.addSource(this.observeWeatherData(location = location)) { data.putValue(it) }
        // A new mediator and a new source subscription are created on every call.
        return data
    }

    // Activities

    override fun loadActivitiesData(
        location: Location,
        existingDataReadPolicy: ExistingDataReadPolicy
    ): LiveData<StatefulData<LocationActivitiesData>> =
        locationDataRepository.loadActivitiesData(
            location = location,
            existingDataReadPolicy = existingDataReadPolicy
        )

    override fun observeActivitiesData(
        location: Location
    ): LiveData<StatefulData<LocationActivitiesData>> =
        locationDataRepository.observeActivitiesData(location = location)

    override fun observeActivitiesDataWithLoadingState(
        location: Location
    ): LiveData<StatefulData<LocationActivitiesData>> {
        val data: MediatorLiveData<StatefulData<LocationActivitiesData>> =
            mediatorStatefulLiveDataOf(StatefulData.Loading(location))
        // Same wrapping pattern as the weather variant, applied to activities data.
        data.addSource(this.observeActivitiesData(location = location)) { data.putValue(it) }
        return data
    }

    /**
     * Unlike loadActivitiesData it takes a reasonForCalling, and unlike loadWeatherData it has no
     * separate loading-time read policy.
     */
    override fun loadWeatherActivitiesData(
        location: Location,
        reasonForCalling: String,
        existingDataReadPolicy: ExistingDataReadPolicy
    ): LiveData<StatefulData<LocationWeatherActivitiesData>> =
        locationDataRepository.loadWeatherActivitiesData(
            location = location,
            reasonForCalling = reasonForCalling,
            existingDataReadPolicy = existingDataReadPolicy
        )
}
