package co.cyranex.datastore.dataInterceptors

import co.cyranex.datastore.Operation
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.datastore.dataDescriptors.ICacheableDataDescriptor
import co.cyranex.datastore.dataDescriptors.IDataDescriptor
import co.cyranex.persistence.cache.MemoryDataCache

/**
 * An IDataInterceptor implementation for caching data
 */
class CacheableDataInterceptor(
    /**
     * The memory cache to use
     */
    private val memoryDataCache: MemoryDataCache) : IDataInterceptor {

    /**
     * Entry point for the interceptor
     */
    override suspend fun act(dataDescriptor: IDataDescriptor, operation: Operation): Operation {

        if (dataDescriptor !is ICacheableDataDescriptor) return operation

        // A TTL of zero or less turns caching off. Data already marked non-fresh by an earlier
        // interceptor is neither looked up nor saved again.
        if (dataDescriptor.cacheTTLInSeconds <= 0 || wasDataLoadedFromUnfreshSource(operation))
            return operation

        // IgnoreExisting skips the cache read but still stores the newly loaded result.
        if (dataDescriptor.existingDataReadPolicy == ExistingDataReadPolicy.IgnoreExisting) {
            addSaveToMemoryCacheAsPostAction(operation, dataDescriptor)
            return operation
        }

        val dataFromMemoryCache = getFromMemoryCacheIfPossible(dataDescriptor)
        // A null from fromCacheOperation counts as a cache miss.
        if (dataFromMemoryCache != null) {
            // If data exists, use it instead of the actual act
            operation.action = { dataFromMemoryCache }
            // Marking the source as Cache lets later interceptors see the data as non-fresh.
            operation.dataInterceptorsContext.loadedDataSource = DataInterceptorsContext.LoadedDataSource.Cache
        } else {
            // If no memory cached data available, add save operation to the new loaded data
            addSaveToMemoryCacheAsPostAction(operation, dataDescriptor)
        }

        return operation
    }

    /**
     * Adds save to cache as a post action to the operation
     * @param operation The operation to add the action to
     */
    private fun addSaveToMemoryCacheAsPostAction(operation: Operation, dataDescriptor: ICacheableDataDescriptor) {
        operation.postActions.add {
            val data = it
            // Errors pass through unsaved. The post action always returns its input, so the chain
            // gets the same value.
            if (data is Throwable) data
            else {
                saveToMemoryCacheIfPossible(data, dataDescriptor, operation)
                data
            }
        }
    }

    /**
     * Determines if the data was loaded from a source that is not fresh
     */
    private fun wasDataLoadedFromUnfreshSource(operation: Operation) =
        operation.dataInterceptorsContext.loadedDataSource != DataInterceptorsContext.LoadedDataSource.Fresh

    /**
     * Gets data from memory cache using the fromCache operation if available
     */
    private suspend fun getFromMemoryCacheIfPossible(dataDescriptor: ICacheableDataDescriptor) =
        dataDescriptor.fromCacheOperation(memoryDataCache.get(dataDescriptor.cacheKey))

    /**
     * Saves data to memory cache if possible using the toCache operation
     */
    private suspend fun saveToMemoryCacheIfPossible(data: Any?,
                                                    dataDescriptor: ICacheableDataDescriptor,
                                                    operation: Operation) {
        // The source is checked again at save time because other interceptors may change it after
        // act returned.
        if (wasDataLoadedFromUnfreshSource(operation))
            return
        val dataToSave = data?.let { dataDescriptor.toCacheOperation(it) }
        // A null from toCacheOperation means nothing is stored.
        if (dataToSave != null)
            memoryDataCache.save(dataToSave, dataDescriptor.cacheKey, dataDescriptor.cacheTTLInSeconds)
    }
}
