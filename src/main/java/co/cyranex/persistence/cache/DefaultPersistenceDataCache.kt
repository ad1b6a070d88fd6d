/*
 * Backs the DataCache hooks with the persistor's default store, keeping one ExpiringCacheItem
 * under each cache key and passing reads, writes and removals straight to it.
 */
package co.cyranex.persistence.cache

import co.cyranex.persistence.dataPersistor.IDataPersistor

internal class DefaultPersistenceDataCache constructor(private val dataPersistor: IDataPersistor): DataCache() {

    override suspend fun getFromCache(cacheKey: String): ExpiringCacheItem? {
        // The cache key is used unchanged as the persistor key, so these entries share a key space
        // with anything else saved in the default persistor.
        return dataPersistor.defaultPersistor.get(type = ExpiringCacheItem::class, key = cacheKey)
    }

    override suspend fun addToCache(cacheKey: String, expiringCacheItem: ExpiringCacheItem) {
        dataPersistor.defaultPersistor.save(value = expiringCacheItem, key = cacheKey)
    }

    override suspend fun removeFromCache(cacheKey: String) {
        dataPersistor.defaultPersistor.remove(key = cacheKey)
    }
}
