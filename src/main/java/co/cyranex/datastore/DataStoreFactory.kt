/*
 * Lazily builds and caches a single IDataStore from the given interceptors and persistor, plus the
 * shared scope provider and two caches.
 */
package co.cyranex.datastore

import co.cyranex.datastore.dataInterceptors.IDataInterceptor
import co.cyranex.persistence.cache.DefaultPersistenceDataCacheFactory
import co.cyranex.persistence.cache.MemoryDataCacheFactory
import co.cyranex.persistence.dataPersistor.IDataPersistor

object DataStoreFactory {
    private var dataStore: IDataStore? = null

    /**
     * Only the first call's arguments take effect; later calls return the cached store.
     */
    fun get(dataInterceptors: Array<IDataInterceptor> , dataPersistor: IDataPersistor): IDataStore =
        dataStore ?: DataStore(
            dataInterceptors,
            ScopeProviderFactory.get,
            MemoryDataCacheFactory.get(),
            DefaultPersistenceDataCacheFactory.get(dataPersistor)
        ).also { dataStore = it }
}
