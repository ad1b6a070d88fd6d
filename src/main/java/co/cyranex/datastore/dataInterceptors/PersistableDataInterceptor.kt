/*
 * Adds post-actions to an operation so that a successful result from a fresh source is saved in
 * the background to the descriptor's persistence cache. Under the ReadFromPersistence policy, a
 * failed result is also replaced by a valid cached value. act only appends to
 * operation.postActions; the saving and fallback happen later, when those actions run on the
 * result. operation.dataInterceptorsContext.loadedDataSource is the shared state: it decides
 * whether saving happens, and it is set to Persistence when cached data is returned.
 */
package co.cyranex.datastore.dataInterceptors

import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.datastore.Operation
import co.cyranex.datastore.ScopeProviderFactory
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.datastore.dataDescriptors.IDataDescriptor
import co.cyranex.datastore.dataDescriptors.IPersistableDataDescriptor

private const val TAG = "PersistableDataInterceptor"

/**
 * Persists the data & fetches from persistence if needed
 */
internal class PersistableDataInterceptor : IDataInterceptor {
  override suspend fun act(
    dataDescriptor: IDataDescriptor,
    operation: Operation
  ): Operation {
    if (dataDescriptor !is IPersistableDataDescriptor) return operation
    // Skips when the TTL is zero or negative, or when the data already came from a non-Fresh
    // source, so nothing is saved back.
    if (dataDescriptor.persistenceTTLInSeconds <= 0 || wasDataLoadedFromUnfreshSource(
        operation
      )
    ) return operation

    // Any other policy only saves; ReadFromPersistence also falls back to the cache on failure.
    if (dataDescriptor.existingDataReadPolicy != ExistingDataReadPolicy.ReadFromPersistence) {
      addSaveToPersistenceCacheAsPostAction(operation, dataDescriptor)
    } else {
      operation.postActions.add {
        // The post-action receives either the result or a Throwable; returning cachedData replaces
        // it, while returning it passes it through unchanged.
        if (it is Throwable) {
          val cachedData = getFromPersistenceCacheIfPossible(dataDescriptor)
          if (cachedData != null) {
            // Marks the result as not fresh, so the save check in saveToPersistenceCacheIfPossible
            // skips it.
            operation.dataInterceptorsContext.loadedDataSource =
              DataInterceptorsContext.LoadedDataSource.Persistence
            return@add cachedData
          }
        } else {
          saveToPersistenceCacheIfPossible(it, dataDescriptor, operation)
        }
        it
      }
    }
    return operation
  }

  private fun addSaveToPersistenceCacheAsPostAction(
    operation: Operation,
    dataDescriptor: IPersistableDataDescriptor
  ) {
    operation.postActions.add {
      if (it !is Throwable) saveToPersistenceCacheIfPossible(it, dataDescriptor, operation)
      it
    }
  }

  /**
   * True for any source other than Fresh, including Persistence.
   */
  private fun wasDataLoadedFromUnfreshSource(operation: Operation) =
    operation.dataInterceptorsContext.loadedDataSource != DataInterceptorsContext.LoadedDataSource.Fresh

  @Suppress("UNCHECKED_CAST")
  private suspend fun getFromPersistenceCacheIfPossible(dataDescriptor: IPersistableDataDescriptor): Any? {
    // Returns null on a cache miss, a failed conversion or data rejected by isValidData, which
    // leaves the original Throwable in place.
    val persistedNetworkData = dataDescriptor.persistenceDataCache.get(dataDescriptor.persistenceKey) ?: return null
    val data = dataDescriptor.fromCacheOperation(persistedNetworkData) ?: return null
    if (!dataDescriptor.isValidData(data)) return null
    return data
  }

  private suspend fun saveToPersistenceCacheIfPossible(
    data: Any?,
    dataDescriptor: IPersistableDataDescriptor,
    operation: Operation
  ) {
    // Checks again when the action runs, because loadedDataSource can change after act registered
    // this action.
    if (wasDataLoadedFromUnfreshSource(operation)) return // No need to save to persistence what we have already loaded
    // Conversion and saving run in a coroutine from the descriptor's scope, so the post-action
    // does not wait for them.
    ScopeProviderFactory.get.get(dataDescriptor).launchAndForget {
      val dataToPersist = data?.let { dataDescriptor.toCacheOperation(it) }
      // A null result or null conversion is logged as a warning instead of being saved.
      if (dataToPersist != null) dataDescriptor.persistenceDataCache.save(
        data = dataToPersist,
        cacheKey = dataDescriptor.persistenceKey,
        cacheTTLInSeconds = dataDescriptor.persistenceTTLInSeconds
      ) else
        LoggerFactory.get.warning(
          TAG,
          "Error while saving data to persistence for descriptor " +
              "[${dataDescriptor::class.simpleName} - data to save is null."
        )
    }
  }
}
