/*
 * Puts cache reads and writes on top of three storage hooks that subclasses supply. Saving wraps
 * the data in an item whose expiry is fixed at save time. Reading fetches the item and returns its
 * data while it is still fresh. Once it has expired, the first read removes it from storage.
 */
package co.cyranex.persistence.cache

import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.verbose

abstract class DataCache : IDataCache {
    override suspend fun get(cacheKey: String): Any? {
        LoggerFactory.get.verbose("DataCache", "Getting data for key: [$cacheKey]")
        val cachedItem = getFromCache(cacheKey) ?: return null

        val hasItemExpired = cachedItem.hasExpired()
        // A missing entry and an expired one both give null, so callers cannot tell them apart.
        if (hasItemExpired) {
            LoggerFactory.get.verbose("DataCache", "Found expired cached data")
            removeFromCache(cacheKey)
        } else {
            LoggerFactory.get.verbose("DataCache", "Found valid cached data")
            return cachedItem.data
        }
        return null
    }

    /**
     * A TTL of 0 sets the expiry to the save instant, so a read in any later millisecond finds the
     * item expired.
     */
    override suspend fun save(data: Any, cacheKey: String, cacheTTLInSeconds: Int) {
        LoggerFactory.get.verbose("DataCache", "Saving data for key: [$cacheKey]")
        val cachedItem = ExpiringCacheItem(
                data,
                cacheTTLInSeconds)

        addToCache(cacheKey, cachedItem)
    }

    abstract suspend fun getFromCache(cacheKey: String): ExpiringCacheItem?

    abstract suspend fun addToCache(cacheKey: String, expiringCacheItem: ExpiringCacheItem)

    abstract suspend fun removeFromCache(cacheKey: String)
}
