/*
 * Creates one MemoryDataCache on the first get call and hands back that same instance on later
 * calls.
 */
package co.cyranex.persistence.cache

internal object MemoryDataCacheFactory {

    private var memoryCache: MemoryDataCache? = null

    internal fun get(): MemoryDataCache {
        return memoryCache ?: MemoryDataCache().also { memoryCache = it }
    }
}
