/*
 * Describes a cacheable data-store entry that requests lightnings for one coordinate, with its
 * read policy set to ReadFromCache. The key embeds the coordinate's string form, so coordinates
 * that print the same share one entry.
 */
package co.cyranex.cyranex.services.lightnings.data

import co.cyranex.core.common.Coordinate
import co.cyranex.datastore.DataStoreKey
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.datastore.dataDescriptors.ISimpleCacheableDataDescriptor
import kotlinx.coroutines.CoroutineScope

class LocationLightningsDataDescriptor(
    private val coordinate: Coordinate,
    private val lightningsApi: ILightningsApi
) : ISimpleCacheableDataDescriptor {
    override val key = getDataStoreKeyFor(coordinate)
    override val request: suspend CoroutineScope.() -> Any? = { lightningsApi.getLightningsForCoordinate(coordinate) }

    /**
     * This uses the same text as key, so the store entry and the cache entry match for a
     * coordinate.
     */
    override val cacheKey = getDataStoreKeyFor(coordinate).value
    /**
     * Five minutes: 5 * 60 = 300 seconds.
     */
    override val cacheTTLInSeconds = 5 * 60
    override val existingDataReadPolicy = ExistingDataReadPolicy.ReadFromCache

    companion object {
        fun getDataStoreKeyFor(coordinate: Coordinate) = DataStoreKey("LocationLightningsData_${coordinate}")
    }
}
