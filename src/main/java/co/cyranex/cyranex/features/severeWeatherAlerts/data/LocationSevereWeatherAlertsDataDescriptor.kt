/*
 * Describes a cacheable request for the alerts at one coordinate. Its store key and cache key both
 * come from getDataStoreKeyFor, so each coordinate gets its own entry, cached for 300 seconds and
 * read from the cache when present. Unlike the global descriptor, it does not declare itself
 * cancelable.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.data

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.core.common.Coordinate
import co.cyranex.datastore.DataStoreKey
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.datastore.dataDescriptors.ICacheableDataDescriptor
import kotlinx.coroutines.CoroutineScope

private const val DATA_CACHE_KEY = "LocationSevereAlertsDescriptor"

class LocationSevereWeatherAlertsDataDescriptor(
        private val coordinate: Coordinate,
        private val severeWeatherAlertsApi: ISevereWeatherAlertsApi) : ICacheableDataDescriptor {
    override val cacheKey: String by lazy { getDataStoreKeyFor(coordinate).value }
    override val cacheTTLInSeconds: Int by lazy { 5 * 60 }
    override val key: DataStoreKey by lazy { getDataStoreKeyFor(coordinate) }
    override val request: suspend CoroutineScope.() -> Any
        get() = { severeWeatherAlertsApi.getSevereWeatherAlertsFor(coordinate) }

    /**
     * Safe casts: a value that is not a List becomes null instead of throwing, both when storing
     * and when reading back.
     */
    override val toCacheOperation = { dataToCache: Any -> dataToCache as? List<*> }
    override val fromCacheOperation = { dataFromCache: Any? -> dataFromCache as? List<*> }

    override val existingDataReadPolicy = ExistingDataReadPolicy.ReadFromCache

    companion object {
        /**
         * The key is the prefix, an underscore and the coordinate's toString(), so two coordinates
         * share an entry only when their string forms match.
         */
        fun getDataStoreKeyFor(coordinate: Coordinate) : DataStoreKey = DataStoreKey("${DATA_CACHE_KEY}_$coordinate")
    }
}
