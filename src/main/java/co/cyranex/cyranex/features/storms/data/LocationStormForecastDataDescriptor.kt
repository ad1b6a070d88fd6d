/*
 * Describes fetching and caching one coordinate's storm forecast: both keys derive from the
 * coordinate, existing data uses the cache-read policy, and the request asks the storms API for
 * that coordinate.
 */
package co.cyranex.cyranex.features.storms.data

import co.cyranex.core.common.Coordinate
import co.cyranex.datastore.DataStoreKey
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.datastore.dataDescriptors.ISimpleCacheableDataDescriptor
import kotlinx.coroutines.CoroutineScope

private const val DATA_CACHE_KEY = "LocationStormForecastDataDescriptor"

class LocationStormForecastDataDescriptor(
    private val coordinate: Coordinate,
    private val stormsApi: IStormsApi
): ISimpleCacheableDataDescriptor {
    override val key = getDataStoreKeyFor(coordinate)
    /**
     * Built by a second call but equal to key's value, so each coordinate has one identifier.
     */
    override val cacheKey = getDataStoreKeyFor(coordinate).value
    /**
     * 300 seconds, five minutes.
     */
    override val cacheTTLInSeconds = 5 * 60
    override val existingDataReadPolicy = ExistingDataReadPolicy.ReadFromCache
    override val request: suspend CoroutineScope.() -> GetSpecificStormForecastResponse = {
        stormsApi.getSpecificStormForecastFor(coordinate = coordinate)
    }

    companion object {
        fun getDataStoreKeyFor(coordinate: Coordinate) = DataStoreKey("${DATA_CACHE_KEY}_$coordinate")
    }
}
