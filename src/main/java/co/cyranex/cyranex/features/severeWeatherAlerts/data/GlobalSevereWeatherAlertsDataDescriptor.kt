/*
 * Describes the worldwide severe weather alerts request to the data store. The key and the cache
 * key both use the same constant string, and results are cached for 300 seconds. Existing data is
 * read from the cache, and the request can be cancelled. It runs in the scope taken from the
 * injected provider and calls getGlobalSevereWeatherAlerts on the API.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.data

import co.cyranex.datastore.DataStoreKey
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.datastore.dataDescriptors.ICancelableDataDescriptor
import co.cyranex.datastore.dataDescriptors.ISimpleCacheableDataDescriptor
import kotlinx.coroutines.CoroutineScope

private const val DATA_CACHE_KEY = "GlobalSevereWeatherAlertsData"

class GlobalSevereWeatherAlertsDataDescriptor(
        private val globalSevereWeatherAlertsScopeProvider: IGlobalSevereWeatherAlertsScopeProvider,
        private val severeWeatherAlertsApi: ISevereWeatherAlertsApi) : ICancelableDataDescriptor, ISimpleCacheableDataDescriptor {
    override val key: DataStoreKey by lazy { dataStoreKey }
    override val isCancelable: Boolean by lazy { true }
    override val cacheKey: String by lazy { DATA_CACHE_KEY }
    override val cacheTTLInSeconds: Int by lazy { 5 * 60 }
    override val scope: () -> CoroutineScope
        get() = { globalSevereWeatherAlertsScopeProvider.scope }
    override val request: suspend CoroutineScope.() -> Any
        get() = {
            severeWeatherAlertsApi.getGlobalSevereWeatherAlerts()
        }

    override val existingDataReadPolicy = ExistingDataReadPolicy.ReadFromCache

    companion object {
        /**
         * Exposed so other code can address this stored data without building a descriptor.
         */
        val dataStoreKey = DataStoreKey(DATA_CACHE_KEY)
    }
}
