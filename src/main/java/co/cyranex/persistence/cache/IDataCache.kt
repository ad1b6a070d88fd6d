/*
 * Declares suspending cache reads by key and writes that carry a time-to-live in seconds.
 */
package co.cyranex.persistence.cache

interface IDataCache {

    suspend operator fun get(cacheKey: String): Any?

    suspend fun save(data: Any, cacheKey: String, cacheTTLInSeconds: Int)

}
