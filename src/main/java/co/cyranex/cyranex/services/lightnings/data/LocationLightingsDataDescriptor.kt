/*
 * Describes how lightning data for one coordinate is fetched and cached: the coordinate's string
 * form builds the key, which also serves as the cache key, and the request calls the lightnings
 * API for that coordinate, with a five-minute TTL and a read-from-cache policy.
 */
package co.cyranex.cyranex.services.lightnings.data

import co.cyranex.cyranex.services.lightnings.domain.CCLightningsResponse
import co.cyranex.core.common.Coordinate
import co.cyranex.datastore.DataStoreKey
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.datastore.dataDescriptors.ISimpleCacheableDataDescriptor
import kotlinx.coroutines.CoroutineScope

class LocationLightingsDataDescriptor(
	private val coordinate: Coordinate,
	private val lightningsApi: ILightningsApi
) : ISimpleCacheableDataDescriptor {

	override val key = getDataStoreKeyFor(coordinate)
	override val cacheKey = key.value
	override val cacheTTLInSeconds = 60 * 5 // 5 minutes
	override val existingDataReadPolicy = ExistingDataReadPolicy.ReadFromCache

	override val request: suspend CoroutineScope.() -> CCLightningsResponse = {
		lightningsApi.getLightningsForCoordinate(coordinate)
	}

	companion object {
		fun getDataStoreKeyFor(coordinate: Coordinate): DataStoreKey {
			// Coordinates with equal string forms share one key.
			return DataStoreKey("LocationLightingsData_$coordinate")
		}
	}

}
