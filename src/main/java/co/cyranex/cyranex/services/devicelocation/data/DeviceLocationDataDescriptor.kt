/*
 * Tells the data store how to get the device location: under a fixed key, the request runs the
 * fetcher, the scope comes from the weather data scope provider, and the request is marked
 * cancelable.
 */
package co.cyranex.cyranex.services.devicelocation.data

import co.cyranex.cyranex.services.weatherDataScopeProvider.IWeatherDataScopeProvider
import co.cyranex.datastore.DataStoreKey
import co.cyranex.datastore.dataDescriptors.ICancelableDataDescriptor
import kotlinx.coroutines.CoroutineScope

class DeviceLocationDataDescriptor(
    private val deviceLocationFetcher: IDeviceLocationFetcher,
    private val weatherDataScopeProvider: IWeatherDataScopeProvider
) : ICancelableDataDescriptor {
    override val key: DataStoreKey = dataStoreKey

    /**
     * Each read of this property builds a new lambda; it returns the fetched Location, and any
     * exception from the fetcher passes up to the caller.
     */
    override val request: suspend CoroutineScope.() -> Any?
        get() = {
            deviceLocationFetcher.fetchDeviceLocation()
        }

    /**
     * The provider is asked again each time the lambda is invoked, not once at construction.
     */
    override val scope: () -> CoroutineScope
        get() = { weatherDataScopeProvider.getWeatherDataScope() }

    override val isCancelable: Boolean = true

    companion object {
        val dataStoreKey = DataStoreKey("DeviceLocationData")
    }
}
