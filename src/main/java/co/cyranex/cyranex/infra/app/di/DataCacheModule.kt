/*
 * Builds the Katana module that provides the memory cache, the persistence cache and the data
 * store, each as a singleton. The data store receives an interceptor chain, whose cacheable
 * interceptor uses the memory cache singleton, together with IDataPersistor. The weather data
 * cache is bound separately on ICyranexDataPersistor. The module is created once and then reused
 * through get.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.analytics.LocationWeatherDataAnalyticsInterceptorFactory
import co.cyranex.cyranex.services.database.domain.WeatherDataPersistenceDataCache
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.datastore.DataStoreFactory
import co.cyranex.datastore.IDataStore
import co.cyranex.datastore.dataInterceptors.CacheableDataInterceptorFactory
import co.cyranex.datastore.dataInterceptors.IDataInterceptor
import co.cyranex.datastore.dataInterceptors.PersistableDataInterceptorFactory
import co.cyranex.persistence.cache.DefaultPersistenceDataCache
import co.cyranex.persistence.cache.DefaultPersistenceDataCacheFactory
import co.cyranex.persistence.cache.MemoryDataCache
import co.cyranex.persistence.cache.MemoryDataCacheFactory
import co.cyranex.persistence.dataPersistor.IDataPersistor

import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get
import org.rewedigital.katana.dsl.singleton

object DataCacheModule {

    private var module: Module? = null

    /**
     * Creates the module on the first call and returns the same instance on later calls.
     */
    fun get(): Module {
        if (module == null) {
            module = create()
        }
        return module!!
    }

    private fun create() = Module("DataCache") {
        // IDataPersistor and ICyranexDataPersistor are not bound here, so another module in the
        // same component must provide them before these singletons are resolved.
        singleton<MemoryDataCache> { MemoryDataCacheFactory.get() }
        singleton<DefaultPersistenceDataCache> {
            DefaultPersistenceDataCacheFactory.get(dataPersistor = get<IDataPersistor>())
        }
        singleton<IDataStore> {
            DataStoreFactory.get(
                dataInterceptors = getDataInterceptors(),
                dataPersistor = get<IDataPersistor>()
            )
        }

        // Registered under its own type and backed by ICyranexDataPersistor, not the generic
        // IDataPersistor used above.
        singleton {
            WeatherDataPersistenceDataCache(dataPersistor = get<ICyranexDataPersistor>())
        }
    }

    /**
     * The array order is the order handed to DataStoreFactory. The cacheable interceptor shares
     * the MemoryDataCache singleton registered above.
     */
    private fun ProviderDsl.getDataInterceptors(): Array<IDataInterceptor> {
        return arrayOf(
            CacheableDataInterceptorFactory.get(memoryDataCache = get<MemoryDataCache>()),
            PersistableDataInterceptorFactory.get,
            LocationWeatherDataAnalyticsInterceptorFactory.get
        )
    }
}
