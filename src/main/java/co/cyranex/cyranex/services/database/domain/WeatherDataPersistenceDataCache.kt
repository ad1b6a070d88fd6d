/*
 * Adapts the generic IDataCache interface to the weather database persistor reached through
 * ICyranexDataPersistor. save accepts only WeatherData and turns the cache key into a
 * device-location flag or a parsed coordinate before upserting. get and remove forward unchanged,
 * with get using the cache key directly as the location index.
 */
package co.cyranex.cyranex.services.database.domain

import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.utils.extensions.coordinateFromDbFormat
import co.cyranex.core.common.Coordinate
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.persistence.cache.IDataCache

private const val TAG = "WeatherDataPersistenceDataCache"

class WeatherDataPersistenceDataCache(
    private val dataPersistor: ICyranexDataPersistor
): IDataCache {

    override suspend fun save(data: Any, cacheKey: String, cacheTTLInSeconds: Int) {
        if (data !is WeatherData) {
            LoggerFactory.get.warning(TAG,"Error while trying to save weather data to persistence - Unsupported data type: WeatherData is required, got ${data::class.simpleName}.")
            return
        }

        // The reserved device-location key cannot be parsed as a coordinate, so its data is saved
        // under Coordinate.DEFAULT with the flag set.
        val isDeviceLocation = cacheKey == WeatherDataDatabasePersistor.LAST_DEVICE_LOCATION_WEATHER_DATA
        val coordinate = if (isDeviceLocation) Coordinate.DEFAULT
                            else cacheKey.coordinateFromDbFormat
        // A key that is neither reserved nor parseable is logged and dropped without writing
        // anything.
        if (coordinate == null) {
            LoggerFactory.get.warning(TAG,"Error while trying to save weather data to persistence - Unsupported cacheKey.")
            return
        }

        dataPersistor.weatherDataDatabasePersistor.upsert(coordinate, data, isDeviceLocation)
    }

    override suspend fun get(cacheKey: String): WeatherData? {
        return dataPersistor.weatherDataDatabasePersistor.getByLocationIndex(cacheKey)
    }

    suspend fun remove(id: Long): Boolean {
        return dataPersistor.weatherDataDatabasePersistor.delete(id)
    }
}
