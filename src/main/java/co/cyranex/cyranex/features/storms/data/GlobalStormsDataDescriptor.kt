/*
 * Tells the data store how to load, cache and cancel the global storm list. The request lambda
 * calls the storms API and runs in the scope handed out by the scope provider. The result is
 * cached under a fixed key for five minutes. The companion key lets other code reach this data
 * without an instance.
 */
package co.cyranex.cyranex.features.storms.data

import co.cyranex.cyranex.features.storms.domain.Storm
import co.cyranex.datastore.DataStoreKey
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.datastore.dataDescriptors.ICancelableDataDescriptor
import co.cyranex.datastore.dataDescriptors.ISimpleCacheableDataDescriptor
import kotlinx.coroutines.CoroutineScope

private const val DATA_CACHE_KEY = "GlobalStormsData"

class GlobalStormsDataDescriptor(
    private val globalStormsScopeProvider: IGlobalStormsScopeProvider,
    private val stormsApi: IStormsApi
) : ICancelableDataDescriptor, ISimpleCacheableDataDescriptor {

    companion object {
        /**
         * Holds the same text as the cache key.
         */
        val dataStoreKey = DataStoreKey("GlobalStormsData")
    }

    override val key: DataStoreKey = dataStoreKey

    override val isCancelable: Boolean = true

    override val cacheKey = DATA_CACHE_KEY

    /**
     * 5 * 60 gives a time-to-live of 300 seconds.
     */
    override val cacheTTLInSeconds = 5 * 60

    override val existingDataReadPolicy: ExistingDataReadPolicy = ExistingDataReadPolicy.ReadFromCache

    /**
     * Each read returns a new lambda, and each run of it calls the API again.
     */
    override val request: suspend CoroutineScope.() -> Any?
        get() = { stormsApi.getGlobalStorms() }

    override val scope: () -> CoroutineScope
        get() = { globalStormsScopeProvider.scope }
}
