/*
 * Creates one DefaultPersistenceDataCache on first request and hands back that same instance on
 * every later call.
 */
package co.cyranex.persistence.cache

import co.cyranex.persistence.dataPersistor.IDataPersistor

/**
 * DefaultPersistenceDataCacheFactory is used to get the SDK's default [IDataCache].
 */
internal object DefaultPersistenceDataCacheFactory {

    /**
     * Null until the first get call creates the instance.
     */
    private var defaultPersistenceDataCache: DefaultPersistenceDataCache? = null

    /**
     * Only the first call's dataPersistor is used; arguments passed to later calls are ignored.
     */
    fun get(dataPersistor: IDataPersistor): DefaultPersistenceDataCache {
        return defaultPersistenceDataCache
            ?: DefaultPersistenceDataCache(dataPersistor = dataPersistor).also {
                defaultPersistenceDataCache = it
            }
    }

}
