/*
 * Exposes weather and activities data for a location. Load calls are forwarded to the injected
 * loader. Observe calls watch the data store under a key from the matching descriptor and retype
 * each emission through a mapper. Combined weather-and-activities loads also hand the loader a map
 * that this repository owns, so whatever the loader keeps there outlives a single call.
 */
package co.cyranex.cyranex.services.locations.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import co.cyranex.cyranex.services.activities.data.LocationActivitiesDataDescriptor
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.cyranex.services.locations.domain.ILocationDataRepository
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherActivitiesData
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.core.common.Coordinate
import co.cyranex.datastore.IDataStore
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.concurrent.ConcurrentHashMap

class LocationDataRepository(
    private val dataStore: IDataStore,
    private val locationWeatherActivitiesDataLoader: ILocationWeatherActivitiesDataLoader
) : ILocationDataRepository {
    /**
     * Keyed by Coordinate and kept for the repository's lifetime; ConcurrentHashMap lets loads on
     * several threads read and write it at the same time.
     */
    private val locationWeatherActivitiesDataMap =
        ConcurrentHashMap<Coordinate, MediatorAndSources>()

    /// Weather

    override fun loadWeatherData(
        location: Location,
        reasonForCalling: String,
        existingDataReadPolicy: ExistingDataReadPolicy,
        loadingExistingDataReadPolicy: ExistingDataReadPolicy
    ): LiveData<StatefulData<LocationWeatherData>> = locationWeatherActivitiesDataLoader.loadWeatherData(
        location,
        reasonForCalling,
        existingDataReadPolicy,
        loadingExistingDataReadPolicy
    )

    /**
     * WeatherDataMapper maps each store emission to a new LiveData, and switchMap drops the
     * previous one, so a payload of the wrong type arrives as an Error state.
     */
    override fun observeWeatherData(location: Location): LiveData<StatefulData<LocationWeatherData>> =
        dataStore.observeAnyData(LocationWeatherDataDescriptor.getDataStoreKeyFor(location)).switchMap(WeatherDataMapper::apply)

    /// Activities

    override fun loadActivitiesData(
        location: Location,
        existingDataReadPolicy: ExistingDataReadPolicy
    ): LiveData<StatefulData<LocationActivitiesData>> =
        locationWeatherActivitiesDataLoader.loadActivitiesData(location, existingDataReadPolicy)

    /**
     * Same shape as observeWeatherData, but with the activities key and ActivitiesDataMapper.
     */
    override fun observeActivitiesData(location: Location): LiveData<StatefulData<LocationActivitiesData>> =
        dataStore.observeAnyData(LocationActivitiesDataDescriptor.getDataStoreKeyFor(location)).switchMap(ActivitiesDataMapper::apply)

    /// Weather and activities

    override fun loadWeatherActivitiesData(
        location: Location,
        reasonForCalling: String,
        existingDataReadPolicy: ExistingDataReadPolicy
    ): LiveData<StatefulData<LocationWeatherActivitiesData>> =
        locationWeatherActivitiesDataLoader.loadWeatherActivitiesData(
            location,
            reasonForCalling,
            existingDataReadPolicy,
            locationWeatherActivitiesDataMap
        )
}
