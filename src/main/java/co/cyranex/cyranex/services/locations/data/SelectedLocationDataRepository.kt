/*
 * Keeps the app's currently selected location as a stateful flow and derives weather, activities
 * and combined weather-plus-activities LiveData streams for it from a data store. The selection
 * starts as Loading and is initialized once, under a mutex, from the initial location provider the
 * first time setSelectedLocation or loadData runs. Setting a location publishes it, requests
 * weather and then activities, saves it as JSON and updates frequent locations. Each derived
 * stream switches to the data-store entry keyed by the current location and type-checks its
 * payload. The weather stream also sets the JVM default time zone when a one-time observer
 * receives a successful result.
 */
package co.cyranex.cyranex.services.locations.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap as switchMapLiveData
import androidx.lifecycle.asLiveData

import co.cyranex.cyranex.services.activities.data.LocationActivitiesDataDescriptor
import co.cyranex.cyranex.services.activities.data.LocationActivitiesDataDescriptorProvider
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.devicelocation.DeviceLocationPredeterminedException
import co.cyranex.cyranex.services.frequentLocations.domain.IFrequentLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationDataRepository
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.locations.domain.LocationWeatherActivitiesData
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.user.domain.IUserRepository
import co.cyranex.cyranex.utils.MutableStatefulFlow
import co.cyranex.cyranex.utils.firstDefinitiveState
import co.cyranex.cyranex.utils.extensions.whenDone
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.date.HYPTimeZone
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.statefulLiveDataUtils.mediatorStatefulLiveDataOf
import co.cyranex.datastore.IDataStore
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulLiveDataTypeMismatchException
import co.cyranex.statefulLiveData.core.observeOnce
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading
import co.cyranex.statefulLiveData.core.switchMap

import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * userRepository is Lazy and is dereferenced through value at each use, so the unit system and
 * last-seen location are read at call time rather than at construction.
 */
internal class SelectedLocationDataRepository(
    private val initialSelectedLocationProvider : IInitialSelectedLocationProvider,
    private val dataStore: IDataStore,
    private val dataPersistor: ICyranexDataPersistor,
    private val userRepository: Lazy<IUserRepository>,
    private val locationWeatherDataDescriptorProvider: LocationWeatherDataDescriptorProvider,
    private val locationActivitiesDataDescriptorProvider: LocationActivitiesDataDescriptorProvider,
    private val appScopeProvider: IAppScopeProvider,
    private val frequentLocationsUseCase: IFrequentLocationsUseCase,
) : ISelectedLocationDataRepository {
    /**
     * Guarded by selectedLocationInitializationMutex. It becomes true after the first
     * initialization attempt, even when that attempt left the flow in an Error state.
     */
    private var selectedLocationWasInitialized : Boolean = false
    private val selectedLocationInitializationMutex = Mutex()
    /**
     * Starts as Loading; every writer replaces the whole value: Success with a location, or Error
     * with the failure.
     */
    private val mutableSelectedLocation : MutableStateFlow<StatefulData<Location>> = MutableStatefulFlow(StatefulData.Loading())
    /**
     * Both data streams below switchMap over this LiveData, so each new selection re-subscribes
     * them to the data-store keys for that location.
     */
    private val selectedLocationLiveData : LiveData<StatefulData<Location>> = mutableSelectedLocation.asLiveData()

    /**
     * Reading this does not trigger initialization; it stays Loading until setSelectedLocation or
     * loadData first goes through getSelectedLocation.
     */
    override val selectedLocation : StateFlow<StatefulData<Location>> = mutableSelectedLocation.asStateFlow()

    override val locationWeatherData : LiveData<StatefulData<LocationWeatherData>> =
        selectedLocationLiveData.switchMap { location ->

            val dataStoreLocationWeatherData =
                dataStore.observeAnyData(
                    dataStoreKey = LocationWeatherDataDescriptor.getDataStoreKeyFor(location),
                ).switchMapLiveData { stateful: StatefulData<Any> ->
                    MutableLiveData<StatefulData<LocationWeatherData>>().apply {
                        // The untyped data-store state is mapped to a typed one. Loading keeps its
                        // loading data and Error keeps its throwable. A Success whose payload is
                        // not LocationWeatherData becomes an Error with
                        // StatefulLiveDataTypeMismatchException, so observers never hit a cast
                        // failure.
                        when (stateful) {
                            is StatefulData.Loading -> {
                                putLoading { stateful.loadingData }
                            }
                            is StatefulData.Error -> {
                                putError(stateful.throwable)
                            }
                            is StatefulData.Success -> {
                                val data = stateful.data
                                if (data is LocationWeatherData)
                                    putData(data)
                                else
                                    putError(
                                        StatefulLiveDataTypeMismatchException(
                                            LocationWeatherData::class.java,
                                            stateful.data
                                        )
                                    )
                            }
                        }
                    }
                }

            // A one-time observer is attached for every location switch, so each newly selected
            // location can update the default time zone.
            setTimezone(dataStoreLocationWeatherData)

            dataStoreLocationWeatherData
        }

    /**
     * Same untyped-to-typed mapping as the weather stream, keyed by the activities descriptor,
     * with no time-zone side effect.
     */
    override val locationActivitiesData : LiveData<StatefulData<LocationActivitiesData>> =
        selectedLocationLiveData.switchMap { location ->
            dataStore.observeAnyData(dataStoreKey = LocationActivitiesDataDescriptor.getDataStoreKeyFor(location)).switchMapLiveData { stateful: StatefulData<Any> ->
                MutableLiveData<StatefulData<LocationActivitiesData>>().apply {
                    when (stateful) {
                        is StatefulData.Loading -> {
                            putLoading { stateful.loadingData }
                        }
                        is StatefulData.Error -> {
                            putError(stateful.throwable)
                        }
                        is StatefulData.Success -> {
                            val data = stateful.data
                            if (data is LocationActivitiesData)
                                putData(data)
                            else
                                putError(
                                    StatefulLiveDataTypeMismatchException(
                                        LocationActivitiesData::class.java,
                                        stateful.data,
                                    )
                                )
                        }
                    }
                }
            }
        }

    companion object {
        /**
         * Key under which setSelectedLocationToPersistor saves the selected location as a JSON
         * string.
         */
        const val SELECTED_LOCATION_PERSISTENCE_KEY =
            "SelectedLocationPersistenceKey"
    }

    /**
     * Fire-and-forget in the app scope, so it returns immediately. Failures other than coroutine
     * cancellation are logged and dropped. For a device-location type, the user's
     * lastSeenLocationWithActivities is used when it is non-null, otherwise newLocation is used.
     */
    override fun setSelectedLocation(
        newLocation: Location,
        existingDataReadPolicy: ExistingDataReadPolicy,
    ) : Unit {
        appScopeProvider.appScope.launchAndForget {
            try {
                val location =
                    if (newLocation.locationType.isDeviceLocation)
                        userRepository.value.lastSeenLocationWithActivities
                            ?: newLocation
                    else
                        newLocation

                // getSelectedLocation runs the one-time initialization first, so on the first call
                // the initial location is published and then overwritten here. The location is
                // stored as given, without the general-type conversion or predetermined-device
                // mapping that putSelectedLocation applies.
                getSelectedLocation().value = StatefulData.Success(location)

                // loadData launches its own coroutine, so the persist and frequent-locations steps
                // below do not wait for the data requests.
                loadData(existingDataReadPolicy, "weather for selected location that was just set")

                // If saving throws, control jumps to the catch block and the frequent-locations
                // update below is skipped.
                setSelectedLocationToPersistor(location)

                frequentLocationsUseCase.updateFrequentLocationsWith(location)
            } catch (throwable: Throwable) {
                if (throwable.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.error("SelectedLocationWeatherDataRepository", "Failed to set selected location - $throwable")
            }
        }
    }

    /**
     * Also fire-and-forget. It reads the selection's state through firstDefinitiveState after
     * initialization. Success starts the requests, a predetermined-device Error is re-published,
     * and any other Error or Loading does nothing.
     */
    override fun loadData(
        existingDataReadPolicy: ExistingDataReadPolicy,
        reasonForCalling: String,
    ) : Unit {
        appScopeProvider.appScope.launchAndForget {
            try {
                when (val stateful = getSelectedLocation().firstDefinitiveState()) {
                    is StatefulData.Success -> {
                        dataStore.requestWeather(stateful.data, reasonForCalling, existingDataReadPolicy)

                        // Waiting for weather data before requesting activities.
                        locationWeatherData.whenDone {
                            // Uses the location captured from the Success state, so activities are
                            // requested for the same location as the weather even if the selection
                            // changes meanwhile.
                            dataStore.requestActivities(stateful.data, existingDataReadPolicy)
                        }
                    }
                    is StatefulData.Error -> {
                        // Replaces the Error with a new exception instance, so the state value
                        // changes and flow collectors are notified again. Errors of any other type
                        // are left untouched.
                        if (stateful.throwable is DeviceLocationPredeterminedException)
                            getSelectedLocation().value = StatefulData.Error(DeviceLocationPredeterminedException())
                    }
                    is StatefulData.Loading -> Unit
                }
            } catch (throwable: Throwable) {
                if (throwable.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.error("SelectedLocationWeatherDataRepository", "Failed to load data - $throwable")
            }
        }
    }

    /**
     * Builds a cancelable activities descriptor using the user's current unit system and the
     * caller's read policy.
     */
    private fun IDataStore.requestActivities(location: Location, existingDataReadPolicy: ExistingDataReadPolicy) =
        requestData(
            dataDescriptor = locationActivitiesDataDescriptorProvider.get(
                location = location,
                unitSystem = userRepository.value.userUnitSystem,
                isCancelable = true,
                existingDataReadPolicy = existingDataReadPolicy,
            ),
        )

    /**
     * Same as requestActivities, but for weather, and it also passes reasonForCalling into the
     * descriptor.
     */
    private fun IDataStore.requestWeather(
        location: Location,
        reasonForCalling: String,
        existingDataReadPolicy: ExistingDataReadPolicy,
    ) = requestData(
        dataDescriptor = locationWeatherDataDescriptorProvider.get(
            location = location,
            unitSystem = userRepository.value.userUnitSystem,
            reasonForCalling = reasonForCalling,
            isCancelable = true,
            existingDataReadPolicy = existingDataReadPolicy,
        ),
    )

    /**
     * A predetermined-device Error maps to PredeterminedDeviceLocation, and a Success yields its
     * location's type. For example, while the state is still Loading, or is an Error from
     * NotSetLocationException, this returns null.
     */
    override val selectedLocationType : LocationType?
        get() {
            if ((selectedLocation.value as? StatefulData.Error)
                    ?.throwable?.let { it as? DeviceLocationPredeterminedException }
                    != null)
                return LocationType.PredeterminedDeviceLocation

            return (selectedLocation.value as? StatefulData.Success)?.data?.locationType
        }

    // Loads the initial selected location on first access.
    private suspend fun getSelectedLocation() : MutableStateFlow<StatefulData<Location>> {
        // Concurrent first callers queue on the mutex, and the flag is checked inside the lock, so
        // initializeSelectedLocation runs at most once.
        selectedLocationInitializationMutex.withLock {
            if (!selectedLocationWasInitialized) {
                initializeSelectedLocation()
                selectedLocationWasInitialized = true
            }
        }
        return mutableSelectedLocation
    }

    /**
     * Every failure is turned into an Error state instead of propagating, including a null from
     * the provider, which becomes NotSetLocationException. So getSelectedLocation never throws
     * from here.
     */
    private suspend fun initializeSelectedLocation() : Unit {
        try {
            putSelectedLocation(initialSelectedLocationProvider.get() ?: throw NotSetLocationException())
        } catch (throwable: Throwable) {
            mutableSelectedLocation.value = StatefulData.Error(throwable)
        }
    }

    private fun putSelectedLocation(newLocation: Location) : Unit {
        // A predetermined device location is published as an Error that loadData and
        // selectedLocationType recognize, and it is not added to frequent locations.
        if (newLocation.locationType == LocationType.PredeterminedDeviceLocation) {
            mutableSelectedLocation.value = StatefulData.Error(DeviceLocationPredeterminedException())
            return
        }

        val locationWithGeneralType = Location.getWithGeneralType(newLocation)
        mutableSelectedLocation.value = StatefulData.Success(locationWithGeneralType)
        frequentLocationsUseCase.updateFrequentLocationsWith(locationWithGeneralType)
    }

    private fun setTimezone(dataStoreLocationWeatherData: LiveData<StatefulData<LocationWeatherData>>) {
        dataStoreLocationWeatherData.observeOnce({ locationWeatherData ->
            if (locationWeatherData is StatefulData.Success)
                setTimeZone(locationWeatherData.data)
        })
    }

    private fun setTimeZone(data: LocationWeatherData) {
        // Without a timezone on the weather data's location, the default time zone is left
        // unchanged.
        val timezone: HYPTimeZone = data.location.timezone ?: return

        // This changes the process-wide JVM default, which affects all later date handling that
        // relies on it. TimeZone.getTimeZone falls back to GMT for an ID it cannot parse.
        TimeZone.setDefault(
            TimeZone.getTimeZone(timezone.gmtOffsetHoursString()),
        )
    }

    /**
     * JSON encoding runs on Dispatchers.Default. The resulting string is then saved under
     * SELECTED_LOCATION_PERSISTENCE_KEY.
     */
    private suspend fun setSelectedLocationToPersistor(newLocation: Location) =
        dataPersistor.saveString(
            withContext(Dispatchers.Default) {
                JsonSerializer.encodeToString(newLocation)
            },
            SELECTED_LOCATION_PERSISTENCE_KEY
        )

    /**
     * Must stay declared after locationWeatherData and locationActivitiesData. Property
     * initializers run in declaration order, and the mediator reads both of them while it is being
     * built.
     */
    override val locationWeatherActivitiesData : LiveData<StatefulData<LocationWeatherActivitiesData>> =
        getLocationWeatherActivitiesStatefulData()

    private fun getLocationWeatherActivitiesStatefulData(): LiveData<StatefulData<LocationWeatherActivitiesData>> =
        mediatorStatefulLiveDataOf<LocationWeatherActivitiesData>(StatefulData.Loading()).apply {
            // Each update passes the new value together with the other stream's current value,
            // which is null until that stream has emitted. The merge writes its result into this
            // mediator.
            addSource(locationWeatherData) { weather ->
                LocationWeatherAndActivitiesDataMerger.merge(
                    locationWeatherStatefulData = weather,
                    locationActivitiesStatefulData = locationActivitiesData.value,
                    weatherAndActivitiesMediator = this,
                )
            }

            addSource(locationActivitiesData) { activities ->
                LocationWeatherAndActivitiesDataMerger.merge(
                    locationWeatherStatefulData = locationWeatherData.value,
                    locationActivitiesStatefulData = activities,
                    weatherAndActivitiesMediator = this,
                )
            }
        }
}
