/*
 * Keeps ExpiringCacheItem values in an in-process LRU map keyed by string, and implements
 * DataCache's suspend add, get and remove as direct calls on that map.
 */
package co.cyranex.persistence.cache

import androidx.collection.LruCache

private const val MAX_ITEMS_IN_CACHE = 50

class MemoryDataCache : DataCache() {

    /**
     * Holds at most 50 entries; adding a 51st evicts the least recently used one, and a missing
     * key reads as null.
     */
    private val cache = LruCache<String, ExpiringCacheItem>(MAX_ITEMS_IN_CACHE)

    override suspend fun addToCache(cacheKey: String, expiringCacheItem: ExpiringCacheItem) {
        cache.put(cacheKey, expiringCacheItem)
    }

    override suspend fun getFromCache(cacheKey: String): ExpiringCacheItem? {
        return cache[cacheKey]
    }

    override suspend fun removeFromCache(cacheKey: String) {
        cache.remove(cacheKey)
    }
}
