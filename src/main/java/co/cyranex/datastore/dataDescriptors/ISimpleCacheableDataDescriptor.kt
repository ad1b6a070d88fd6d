package co.cyranex.datastore.dataDescriptors

/**
 * An ICacheableDataDescriptor that stores the type as is at the memory cache
 */
interface ISimpleCacheableDataDescriptor : ICacheableDataDescriptor {
    /**
     * The operation to do with the fetched data before saving to cache
     */
    override val toCacheOperation: (data: Any) -> Any?
        get() = { it }

    /**
     * The operation to do with the cached data before loading
     */
    override val fromCacheOperation: (liveData: Any?) -> Any?
        get() = { it }

}
