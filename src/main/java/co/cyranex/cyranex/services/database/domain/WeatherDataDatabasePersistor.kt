/*
 * Stores weather data in an ObjectBox box keyed by a string location index, so each upsert
 * replaces earlier entries with the same index. An upsert derives the index, using either a fixed
 * key for the device location or the coordinate's dbFormat. It then deletes every stored entity
 * matching that index before putting the new one. Matching is case-insensitive and goes through
 * queryFor, which logs and returns null when building the query throws. In that case reads yield
 * null and upsert skips the removal step.
 */
package co.cyranex.cyranex.services.database.domain

import co.cyranex.cyranex.services.database.data.WeatherDataDao
import co.cyranex.cyranex.services.database.data.WeatherDataDao_
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.utils.extensions.dbFormat
import co.cyranex.core.common.Coordinate
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import io.objectbox.BoxStore
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

class WeatherDataDatabasePersistor(
        objectBoxStore: BoxStore
) : IWeatherDataDatabasePersistor {

    companion object {
        // Fixed index so only one entry is kept for the device location
        const val LAST_DEVICE_LOCATION_WEATHER_DATA = "lastDeviceLocationWeatherData"
    }

    /**
     * The box is opened on first use, so constructing the persistor does not touch the store.
     */
    private val weatherDataBox by lazy { objectBoxStore.boxFor(WeatherDataDao::class.java) }

    override suspend fun upsert(locationWeatherData: LocationWeatherData) =
            upsert(coordinate = locationWeatherData.location.coordinate,
                    weatherData = locationWeatherData.weatherData,
                    isDeviceLocation = locationWeatherData.location.locationType.isDeviceLocation)

    override suspend fun upsert(coordinate: Coordinate,
                                weatherData: WeatherData,
                                isDeviceLocation: Boolean): Boolean {

        // A device location always maps to the single fixed key, so a new device fix replaces the
        // previous one even if its coordinate moved; any other location is keyed by its own
        // coordinate.
        val locationIndex = if (isDeviceLocation) LAST_DEVICE_LOCATION_WEATHER_DATA
        else coordinate.dbFormat

        val entity = WeatherDataDao(
                locationIndex = locationIndex,
                coordinate = coordinate,
                weatherData = weatherData)

        return upsert(entity)
    }

    private suspend fun upsert(entity: WeatherDataDao): Boolean {
        removeAllOtherEntitiesWithSameLocationIndex(entity.locationIndex)
        // ObjectBox put returns the id it assigned, and a result of zero is reported as failure.
        return weatherDataBox.put(entity) != 0L
    }

    override suspend fun delete(id: Long): Boolean = weatherDataBox.remove(id)

    override suspend fun getByLocationIndex(locationDBIndex: String): WeatherData? =
            try {
                // findFirst takes the first match; because upsert clears matching entries first,
                // that match is normally the only one.
                queryFor(locationDBIndex)?.findFirst()?.weatherData
            } catch (e: Throwable) {
                LoggerFactory.get.error("WeatherDataDatabasePersistor",
                        "Failed to get WeatherData by location index - $e")
                null
            }

    private suspend fun removeAllOtherEntitiesWithSameLocationIndex(locationIndex: String) {
        // If the query could not be built, this returns early and older entries with this index
        // stay in place.
        val idsWithSameLocationIndex = queryFor(locationIndex)?.findIds() ?: return

        weatherDataBox.remove(*idsWithSameLocationIndex)
    }

    private fun queryFor(locationDBIndex: String): Query<WeatherDataDao>? =
            try {
                weatherDataBox
                        .query()
                        .equal(WeatherDataDao_.locationIndex, locationDBIndex, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .build()
            } catch (e: Throwable) {
                LoggerFactory.get.error("WeatherDataDatabasePersistor",
                        "Failed to get WeatherData query for [$locationDBIndex] - $e")
                null
            }

}
