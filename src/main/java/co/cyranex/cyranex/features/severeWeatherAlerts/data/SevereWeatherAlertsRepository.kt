/*
 * Exposes severe weather alerts from a data store as stateful LiveData, both globally and per
 * coordinate or location. Load methods send requests to the store, and the observing properties
 * and methods turn whatever the store emits under a key into success, loading or error states for
 * alert lists. The per-location methods build one coordinate stream per location and combine them
 * with an aggregator. Results come back in the same order as the input locations.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsRepository
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.toLocationDescriptor
import co.cyranex.core.common.Coordinate
import co.cyranex.core.statefulLiveDataUtils.StatefulLiveDataAggregator
import co.cyranex.datastore.IDataStore
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulLiveDataTypeMismatchException
import co.cyranex.statefulLiveData.core.map
import co.cyranex.statefulLiveData.core.mutableStatefulLiveDataOf
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading

class SevereWeatherAlertsRepository constructor(
    private val dataStore: IDataStore,
    private val globalSevereWeatherAlertsDataDescriptorProvider: GlobalSevereWeatherAlertsDataDescriptorProvider,
    private val locationSevereWeatherAlertsDataDescriptorProvider: LocationSevereWeatherAlertsDataDescriptorProvider
) : ISevereWeatherAlertsRepository {

    /**
     * Observes the global alerts key in the data store; data that is not a list is reported as a type mismatch error.
     */
    @Suppress("UNCHECKED_CAST")
    override val globalSevereWeatherAlerts: LiveData<StatefulData<List<SevereWeatherAlert>>> =
        dataStore.observeAnyData(GlobalSevereWeatherAlertsDataDescriptor.dataStoreKey).switchMap { stateData ->
            val mutableLiveData = MutableLiveData<StatefulData<List<SevereWeatherAlert>>>()
            // Each store state is turned into the matching typed state, so loading data and errors
            // pass through unchanged.
            when (stateData) {
                is StatefulData.Success -> {
                    val successData = stateData.data
                    // Only the outer type is tested here; the elements are cast without a check.
                    if (successData is List<*>) {
                        mutableLiveData.putData(successData as List<SevereWeatherAlert>)
                    } else {
                        mutableLiveData.putError(StatefulLiveDataTypeMismatchException(List::class.java, successData))
                    }
                }
                is StatefulData.Loading -> mutableLiveData.putLoading { stateData.loadingData }
                is StatefulData.Error -> mutableLiveData.putError(stateData.throwable)
            }
            // switchMap gives a fresh LiveData for each upstream emission, so the returned stream
            // always shows the latest store state.
            mutableLiveData
        }

    /**
     * Only starts a request; the result arrives through globalSevereWeatherAlerts, which watches
     * the same key.
     */
    override fun loadGlobalSevereWeatherAlerts() {
        dataStore.requestData(globalSevereWeatherAlertsDataDescriptorProvider.get)
    }

    /**
     * Requests the alerts for the passed [coordinate] and observes them; data that is not a list is reported as a type mismatch error.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getSevereWeatherAlertsFor(coordinate: Coordinate): LiveData<StatefulData<List<SevereWeatherAlert>>> {
        // The descriptor's key is used for the request and the observation below, so both refer to
        // the same entry in the store.
        val descriptor = locationSevereWeatherAlertsDataDescriptorProvider.get(coordinate)
        // The request is made before observation starts, so each call to this method requests the
        // data again, even if the coordinate was requested before.
        dataStore.requestData(descriptor)
        return dataStore.observeAnyData(descriptor.key).switchMap { stateData ->
            val mutableLiveData = MutableLiveData<StatefulData<List<SevereWeatherAlert>>>()
            when (stateData) {
                is StatefulData.Success -> {
                    val successData = stateData.data
                    if (successData is List<*>) {
                        mutableLiveData.putData(successData as List<SevereWeatherAlert>)
                    } else {
                        mutableLiveData.putError(StatefulLiveDataTypeMismatchException(List::class.java, successData))
                    }
                }
                is StatefulData.Loading -> mutableLiveData.putLoading { stateData.loadingData }
                is StatefulData.Error -> mutableLiveData.putError(stateData.throwable)
            }
            mutableLiveData
        }
    }

    override fun getSevereWeatherAlertsFor(locations: List<Location>): LiveData<StatefulData<List<LocationSevereWeatherAlert>>> {
        // An empty input gives an immediate empty success, so no aggregator is built with no
        // sources.
        if (locations.isEmpty()) return mutableStatefulLiveDataOf(StatefulData.Success(emptyList()))
        // The aggregator's list follows the order of the locations, which is why index i picks the
        // matching location below. For example, locations A with 2 alerts and B with 1 alert give
        // 3 entries: A, A, B.
        return StatefulLiveDataAggregator(locations.map { getSevereWeatherAlertsFor(it.coordinate) }, false)
            .map { locationsAlerts ->
                locationsAlerts.foldIndexed(
                    mutableListOf<LocationSevereWeatherAlert>()
                ) { i, acc, alerts ->
                    val location = locations[i]
                    // The same mutable accumulator is filled and returned on each step, so no new
                    // list is made per location.
                    acc.also {
                        it.addAll(alerts.map { LocationSevereWeatherAlert(location, it) })
                    }
                }
            }
    }

    override fun getSevereWeatherAlertsGroupedByLocationFor(locations: List<Location>): LiveData<StatefulData<List<LocationDescriptorSevereWeatherAlerts>>> {
        if (locations.isEmpty()) return mutableStatefulLiveDataOf(StatefulData.Success(emptyList()))
        // Unlike the flat version, this gives exactly one entry per location, even when that
        // location has no alerts.
        return StatefulLiveDataAggregator(locations.map { getSevereWeatherAlertsFor(it.coordinate) }, false)
            .map { locationsAlerts ->
                locationsAlerts.mapIndexed { i, alerts ->
                    LocationDescriptorSevereWeatherAlerts(
                        locations[i].toLocationDescriptor(),
                        alerts
                    )
                }
            }
    }

    /**
     * Sends one request per coordinate and observes nothing; the results are read through
     * getSevereWeatherAlertsFor.
     */
    override fun loadSevereWeatherAlertsFor(coordinates: List<Coordinate>) {
        coordinates.forEach {
            dataStore.requestData(
                locationSevereWeatherAlertsDataDescriptorProvider.get(
                    it
                )
            )
        }
    }
}
