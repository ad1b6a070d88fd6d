/*
 * Builds the caching IDataInterceptor by passing the given MemoryDataCache to
 * CacheableDataInterceptor.
 */
package co.cyranex.datastore.dataInterceptors

import co.cyranex.persistence.cache.MemoryDataCache

object CacheableDataInterceptorFactory {
	fun get(
		memoryDataCache: MemoryDataCache
	): IDataInterceptor =
		CacheableDataInterceptor( memoryDataCache )
}
