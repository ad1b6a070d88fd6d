/*
 * Exposes the device location as stateful LiveData backed by a data store, and starts or stops
 * background location tracking. Refresh calls ask the data store to load data described by a
 * descriptor. Observers read the stored result by its key, and each value is remapped into a typed
 * Location stream. Background tracking is started and stopped with one pending intent created at
 * construction.
 */
package co.cyranex.cyranex.services.devicelocation.data

import android.app.PendingIntent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationDataRepository
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationProvider
import co.cyranex.cyranex.services.devicelocation.domain.LocationUpdatesBroadcastReceiver
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.datastore.IDataStore
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulLiveDataTypeMismatchException
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading

/**
 * A repository for the device location domain.
 */
class DeviceLocationDataRepository(
    private val dataStore: IDataStore,
    private val deviceLocationProvider: IDeviceLocationProvider,
    private val deviceLocationDataDescriptorProvider: DeviceLocationDataDescriptorProvider,
    appContextProvider: IAppContextProvider
): IDeviceLocationDataRepository {
    /**
     * Created once, so start and stop hand the provider the same pending intent.
     */
    private val locationUpdatesPendingIntent: PendingIntent = LocationUpdatesBroadcastReceiver.getPendingIntent(appContextProvider.appContext)
    /**
     * Each stored value is re-emitted through a new LiveData. A Success whose payload is not a
     * Location becomes a type-mismatch error instead of a failed cast. Loading keeps its loading
     * data, and Error keeps its throwable.
     */
    override val deviceLocation: LiveData<StatefulData<Location>> = dataStore.observeAnyData(DeviceLocationDataDescriptor.dataStoreKey).switchMap { data ->
        MutableLiveData<StatefulData<Location>>().apply {
            when (data) {
                is StatefulData.Success -> data.data.let { if (it is Location) putData(it) else putError(
                    StatefulLiveDataTypeMismatchException(Location::class.java, data.data)
                ) }
                is StatefulData.Loading -> putLoading { data.loadingData }
                is StatefulData.Error -> putError(data.throwable)
            }
        }
    }

    /**
     * Only asks the data store to load. Any result must be read by observing.
     */
    override fun refreshDeviceLocation() = dataStore.requestData(deviceLocationDataDescriptorProvider.get)
    override fun oneTimeDeviceLocationRefresh(): LiveData<StatefulData<Location>> {
        // The load is requested first, and the returned LiveData then watches this one-time
        // descriptor's key.
        val descriptor = deviceLocationDataDescriptorProvider.getOneTime
        dataStore.requestData(descriptor)
        // Same mapping as deviceLocation: a non-Location success turns into a type-mismatch error.
        return dataStore.observeAnyData(descriptor.key).switchMap { data ->
            MutableLiveData<StatefulData<Location>>().apply {
                when (data) {
                    is StatefulData.Success -> data.data.let { if (it is Location) putData(it) else putError(
                        StatefulLiveDataTypeMismatchException(Location::class.java, data.data)
                    ) }
                    is StatefulData.Loading -> putLoading { data.loadingData }
                    is StatefulData.Error -> putError(data.throwable)
                }
            }
        }
    }
    /**
     * Start and stop both pass the shared pending intent to the provider.
     */
    override fun startDeviceLocationUpdates() = deviceLocationProvider
        .startBackgroundDeviceLocationTracking(locationUpdatesPendingIntent)
    override fun stopDeviceLocationUpdates() = deviceLocationProvider
        .stopBackgroundDeviceLocationTracking(locationUpdatesPendingIntent)
}
