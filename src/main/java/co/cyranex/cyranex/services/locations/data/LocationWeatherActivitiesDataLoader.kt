package co.cyranex.cyranex.services.locations.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import co.cyranex.cyranex.services.activities.data.LocationActivitiesDataDescriptorProvider
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherActivitiesData
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.user.domain.IUserRepository
import co.cyranex.cyranex.utils.extensions.whenDone
import co.cyranex.core.common.Coordinate
import co.cyranex.datastore.IDataStore
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putLoading
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads weather data, activities data or both for a selected location through the [IDataStore].
 * Combined data is represented by [LocationWeatherActivitiesData]
 * Mediates weather and activities data (weather/activities/merged) via [MediatorAndSources]
 * @see ILocationWeatherActivitiesDataLoader
 * @see LocationWeatherActivitiesData
 * @see MediatorAndSources
 */
class LocationWeatherActivitiesDataLoader(
  private val dataStore: IDataStore,
  private val userRepository: Lazy<IUserRepository>,
  private val locationWeatherDataDescriptorProvider: LocationWeatherDataDescriptorProvider,
  private val locationActivitiesDataDescriptorProvider: LocationActivitiesDataDescriptorProvider
) : ILocationWeatherActivitiesDataLoader {

  /**
   * Requests weather data for a [location] and observes it as Stateful LiveData
   */
  override fun loadWeatherData(
    location: Location,
    reasonForCalling: String,
    existingDataReadPolicy: ExistingDataReadPolicy,
    loadingExistingDataReadPolicy: ExistingDataReadPolicy
  ): LiveData<StatefulData<LocationWeatherData>> {
    // The unit system is read from the user repository on every call, which also initializes the
    // lazy repository on first use.
    val descriptor = locationWeatherDataDescriptorProvider.get(
      location,
      userRepository.value.userUnitSystem,
      reasonForCalling,
      false,
      existingDataReadPolicy,
      loadingExistingDataReadPolicy
    )
    dataStore.requestData(descriptor)
    // switchMap only observes the data store while the returned LiveData has an active observer.
    return dataStore.observeAnyData(descriptor.key).switchMap(LoadWeatherDataMapper::apply)
  }

  /**
   * Requests activities data for a [location] and observes it as Stateful LiveData
   */
  override fun loadActivitiesData(
    location: Location,
    existingDataReadPolicy: ExistingDataReadPolicy
  ): LiveData<StatefulData<LocationActivitiesData>> {
    val descriptor = locationActivitiesDataDescriptorProvider.get(
      location,
      userRepository.value.userUnitSystem,
      false,
      existingDataReadPolicy
    )
    dataStore.requestData(descriptor)
    // Observation is by descriptor key, and each stored state passes through
    // LoadActivitiesDataMapper.
    return dataStore.observeAnyData(descriptor.key).switchMap(LoadActivitiesDataMapper::apply)
  }

  /**
   * Loads both weather and activities data for a [location] using Stateful LiveData
   */
  override fun loadWeatherActivitiesData(
    location: Location,
    reasonForCalling: String,
    existingDataReadPolicy: ExistingDataReadPolicy,
    locationWeatherActivitiesDataMap: ConcurrentHashMap<Coordinate, MediatorAndSources>
  ): LiveData<StatefulData<LocationWeatherActivitiesData>> {
    //Prepare the liveData accumulating weather and activities data
    val sources = locationWeatherActivitiesDataMap
      .createEmptyEntryIfAbsent(location)

    //Show the loading state
    sources.putLoading(location)

    //Start the data loading
    sources.loadLocationActivitiesData(
      location,
      reasonForCalling,
      existingDataReadPolicy
    )

    // Repeated calls for the same coordinate return the same mediator, so existing observers also
    // receive the new loading and results.
    return sources.mediator
  }

  /**
   * Loads both weather and activities data into the mediator of this [MediatorAndSources],
   * registering each data source (weather, activities) only once
   */
  private fun MediatorAndSources.loadLocationActivitiesData(
    location: Location,
    reasonForCalling: String,
    existingDataReadPolicy: ExistingDataReadPolicy
  ) {
    //Start loading weather data
    val weatherDataSourceLiveData = loadWeatherData(
      location,
      reasonForCalling,
      existingDataReadPolicy,
      ExistingDataReadPolicy.IgnoreExisting
    )
    // Only the first weather LiveData for this entry is attached to the mediator; later calls
    // still issue a new data-store request.
    if (this.weatherDataSource == null) {
      this.weatherDataSource = weatherDataSourceLiveData
      // The activities value is null until the activities source has been attached, so the merge
      // leaves the state unchanged until then.
      mediator.addSource(weatherDataSourceLiveData) {
        //Merge latest weather and activities states
        LocationWeatherAndActivitiesDataMerger.merge(it, activitiesDataSource?.value, mediator)
      }
    }

    // Activities are requested only after the weather LiveData from this call is done, never in
    // parallel with it.
    weatherDataSourceLiveData.whenDone {
      //Start loading activities data (only when weather loaded)
      val activitiesDataSourceLiveData = loadActivitiesData(
        location,
        existingDataReadPolicy
      )
      // As with weather, only the first activities LiveData is attached, so the mediator never
      // holds two activities sources.
      if (this.activitiesDataSource == null) {
        this.activitiesDataSource =
          activitiesDataSourceLiveData
        mediator.addSource(activitiesDataSourceLiveData) {
          //Merge latest weather and activities states
          LocationWeatherAndActivitiesDataMerger.merge(weatherDataSource?.value, it, mediator)
        }
      }
    }
  }

  /**
   * Create a new entry (empty [MediatorAndSources]) for the provided [location]
   * When there was no entry before, returns a new [MediatorAndSources] containing
   * the mediator and its data sources (weather, activities)
   * or
   * Returns the existing entry, expected to have the same mediator and the same data sources
   */
  private fun ConcurrentHashMap<Coordinate, MediatorAndSources>.createEmptyEntryIfAbsent(location: Location): MediatorAndSources {
    // A candidate is built on every call, and putIfAbsent keeps whichever entry reached the map
    // first. Concurrent callers for the same coordinate therefore share one mediator.
    MediatorAndSources(MediatorLiveData<StatefulData<LocationWeatherActivitiesData>>()).let { locationActivitiesMediatorAndSources ->
      val existingEntry = putIfAbsent(location.coordinate, locationActivitiesMediatorAndSources)
      return if (existingEntry == null) locationActivitiesMediatorAndSources
      else existingEntry
    }
  }

  /**
   * Put loading state to the mediator
   */
  private fun MediatorAndSources.putLoading(
    location: Location
  ) {
    // The mediator shows Loading at once, before any source emits, and keeps earlier combined data
    // when it is for this location.
    mediator.putLoading(loadingFunction(mediator.currentRawData, location))
  }

  /**
   * Mandatory data to return when loading
   * When there was already a data loaded for a location, return that data
   * When there was no data before return the location it self
   */
  private fun loadingFunction(currentRawData: Any?, location: Location): Any{
    // Any other previous value gives the bare location. That covers null, a throwable, or data for
    // another location. For example, data for location A while B loads yields B.
    return (currentRawData as? LocationWeatherActivitiesData)?.let {
      if (it.location == location) it
      else location
    } ?: location
  }

  /**
   * Returns latest data if the mediator live-data is loading/success/error
   * Used as mediator loading data
   */
  private val MutableLiveData<StatefulData<LocationWeatherActivitiesData>>.currentRawData
    get(): Any? = when (val curData = value) {
      is StatefulData.Loading -> curData.loadingData
      is StatefulData.Success -> curData.data
      is StatefulData.Error -> curData.throwable
      else -> null
    }
}
