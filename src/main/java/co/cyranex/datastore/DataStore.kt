/*
 * Keeps one LiveData of StatefulData for each DataStoreKey and fills it by running the requests
 * that data descriptors describe. A request first marks the entry as loading. It then launches a
 * coroutine in the scope the scope provider picks. That coroutine threads an Operation through the
 * interceptors, runs the resulting action, and feeds the outcome through the post actions in
 * reverse order before storing data or an error. Observers share the same entry, which is created
 * on demand, so observing may come before or after requesting.
 */
package co.cyranex.datastore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.datastore.dataDescriptors.ICacheableDataDescriptor
import co.cyranex.datastore.dataDescriptors.ICancelableDataDescriptor
import co.cyranex.datastore.dataDescriptors.IDataDescriptor
import co.cyranex.datastore.dataDescriptors.ILoadingInfoDataDescriptor
import co.cyranex.datastore.dataDescriptors.IPersistableDataDescriptor
import co.cyranex.datastore.dataInterceptors.DataInterceptorsContext
import co.cyranex.datastore.dataInterceptors.IDataInterceptor
import co.cyranex.persistence.cache.DefaultPersistenceDataCache
import co.cyranex.persistence.cache.MemoryDataCache
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job

internal class DataStore(
    private val dataInterceptors: Array<IDataInterceptor>,
    private val scopeProvider: IScopeProvider,
    private val memoryDataCache: MemoryDataCache,
    private val defaultPersistenceDataCache: DefaultPersistenceDataCache
) : IDataStore {

    /**
     * Entries are added only with putIfAbsent and never removed, so each key keeps one LiveData
     * that every later request writes into.
     */
    private val store = ConcurrentHashMap<DataStoreKey, MutableLiveData<StatefulData<Any>>>()
    /**
     * Jobs are keyed by scope, not by DataStoreKey, so a new cancelable request cancels whatever
     * cancelable job was last saved for that scope, whatever its key.
     */
    private val scopeJob = ConcurrentHashMap<CoroutineScope, Job>()

    override fun requestData(dataDescriptor: IDataDescriptor) {
        // The save helpers use safe calls and silently skip missing keys, so the entry must exist
        // before loading is put.
        createEmptyEntryIfAbsent(dataDescriptor.key)

        cancelPreviousRequestIfNeeded(dataDescriptor)

        // Observers see Loading at once from the store's current value alone; the suspend step
        // inside the coroutine can then refine it with cache lookups.
        saveLoadingToStoreUsingStoreData(dataDescriptor)

        val scope = scopeProvider.get(dataDescriptor)
        saveRequestJobIfNeeded(
            scope.launchAndForget(createEventHandler(dataDescriptor.key)) {
                saveLoadingToStoreUsingExistingData(dataDescriptor)

                val operation = Operation(dataDescriptor.request, DataInterceptorsContext())

                val accumulatedOperation = runPreActions(dataDescriptor, operation)

                val actionResult = runAction(accumulatedOperation, scope, dataDescriptor.key)

                // post actions are taken from the initial operation and run in reverse order
                runPostActions(actionResult, operation.postActions.reversed()).also {
                    // runAction returns a failure as a value, so a Throwable here comes from the
                    // action or from a post action returning one; either way it becomes an error
                    // state.
                    if (it is Throwable)
                        saveErrorToStore(dataDescriptor.key, it)
                    else
                        saveDataToStore(dataDescriptor.key, it)
                }
            },
            dataDescriptor
        )
    }

    override fun observeAnyData(dataStoreKey: DataStoreKey): LiveData<StatefulData<Any>> {
        createEmptyEntryIfAbsent(dataStoreKey)
        // The assertion holds because the entry was just ensured and entries are never removed.
        return store[dataStoreKey]!!
    }

    private fun createEventHandler(dataStoreKey: DataStoreKey) = ConcurrentEventHandler { _, throwable ->
        logDataDescriptorExecutionError(throwable, dataStoreKey)
        saveErrorToStore(dataStoreKey, throwable)
    }

    private suspend fun runAction(
        accumulatedOperation: Operation,
        scope: CoroutineScope,
        dataStoreKey: DataStoreKey
    ) = try {
        // Cancellation is rethrown so it propagates instead of becoming an error state; other
        // throwables are logged and returned so the post actions still see them.
        accumulatedOperation.action(scope)
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Throwable) {
        logDataDescriptorExecutionError(ex, dataStoreKey)
        ex
    }

    private suspend fun runPreActions(
        dataDescriptor: IDataDescriptor,
        initialOperation: Operation
    ): Operation {
        var operation = initialOperation

        // Interceptors run in array order, each getting the previous result; with A then B, the
        // action run is that of B.act(d, A.act(d, op)).
        dataInterceptors.forEach {
            operation = it.act(dataDescriptor, operation)
        }

        return operation
    }

    private suspend fun runPostActions(
        actionResult: Any?,
        postActions: List<suspend (Any?) -> Any?>
    ): Any? {
        var accumulatedResult = actionResult

        // Each post action receives the previous one's output; an empty list returns the action
        // result unchanged.
        postActions.forEach {
            accumulatedResult = it(accumulatedResult)
        }

        return accumulatedResult
    }

    @Suppress("UNCHECKED_CAST")
    private fun saveDataToStore(dataStoreKey: DataStoreKey, data: Any?) {
        // A null result is kept as a Success with null data.
        (store[dataStoreKey] as MutableLiveData<StatefulData<Any?>>?)?.putData(data)
    }

    private fun saveLoadingToStoreUsingStoreData(dataDescriptor: IDataDescriptor) {
        // loadingFunction receives the last success data or the last loading data; descriptors
        // without loading info put null.
        store[dataDescriptor.key]?.putLoading(
            if (dataDescriptor is ILoadingInfoDataDescriptor)
                dataDescriptor.loadingFunction(getLoadingDataFromStore(dataDescriptor.key))
            else null
        )
    }

    private suspend fun saveLoadingToStoreUsingExistingData(dataDescriptor: IDataDescriptor) {
        store[dataDescriptor.key]?.putLoading(
            if (dataDescriptor is ILoadingInfoDataDescriptor)
                dataDescriptor.loadingFunction(getLoadingData(dataDescriptor))
            else null
        )
    }

    /**
     * An error state or an empty entry yields null, so loading after an error starts with no prior
     * data.
     */
    private fun getLoadingDataFromStore(key: DataStoreKey): Any? = when (val data = store[key]?.value) {
        null -> null
        is StatefulData.Success<*> -> data.data
        is StatefulData.Loading<*> -> data.loadingData
        else -> null
    }

    private suspend fun getLoadingData(loadingInfoDataDescriptor: ILoadingInfoDataDescriptor): Any? {
        // The first non-null value wins, checked in order: store, memory cache unless
        // IgnoreExisting, persistent cache unless ReadFromCache. With ReadFromCache, an empty
        // store and a memory miss return null without reading persistence.
        getLoadingDataFromStore(loadingInfoDataDescriptor.key)?.let { return it }

        if (loadingInfoDataDescriptor.loadingExistingDataReadPolicy == ExistingDataReadPolicy.IgnoreExisting) {
            return null
        }

        if (loadingInfoDataDescriptor is ICacheableDataDescriptor)
            memoryDataCache[(loadingInfoDataDescriptor as ICacheableDataDescriptor).cacheKey]?.let { return it }

        if (loadingInfoDataDescriptor.loadingExistingDataReadPolicy == ExistingDataReadPolicy.ReadFromCache) {
            return null
        }

        if (loadingInfoDataDescriptor is IPersistableDataDescriptor)
            defaultPersistenceDataCache[(loadingInfoDataDescriptor as ICacheableDataDescriptor).cacheKey]?.let { return it }

        return null
    }

    private fun saveErrorToStore(dataStoreKey: DataStoreKey, error: Throwable) {
        store[dataStoreKey]?.putError(error)
    }

    private fun createEmptyEntryIfAbsent(dataStoreKey: DataStoreKey) {
        store.putIfAbsent(dataStoreKey, MutableLiveData())
    }

    private fun cancelPreviousRequestIfNeeded(dataDescriptor: IDataDescriptor) {
        if (dataDescriptor is ICancelableDataDescriptor && dataDescriptor.isCancelable)
            // Only an active job is cancelled; a finished one stays in the map until it is
            // replaced.
            scopeJob[scopeProvider.get(dataDescriptor)]?.takeIf {
                it.isActive
            }?.cancel()
    }

    private fun saveRequestJobIfNeeded(job: Job, dataDescriptor: IDataDescriptor) {
        // Jobs in GlobalScope are not recorded, so a later request never cancels them.
        if (
            dataDescriptor is ICancelableDataDescriptor && dataDescriptor.isCancelable &&
            scopeProvider.get(dataDescriptor) != GlobalScope
        )
            scopeJob[scopeProvider.get(dataDescriptor)] = job
    }

    private fun logDataDescriptorExecutionError(
        throwable: Throwable,
        dataStoreKey: DataStoreKey
    ) = LoggerFactory.get.error(
        "DataStore",
        "An exception has occurred during execution of data descriptor with dataStoreKey [${dataStoreKey.value}] - $throwable"
    )
}
