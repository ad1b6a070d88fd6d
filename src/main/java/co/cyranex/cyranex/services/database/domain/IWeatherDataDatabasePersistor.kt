/*
 * Contract for storing, deleting and reading weather data per location. Every call suspends, and
 * the mutating calls report their outcome as a Boolean.
 */
package co.cyranex.cyranex.services.database.domain

import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.core.common.Coordinate

interface IWeatherDataDatabasePersistor {
    suspend fun upsert(locationWeatherData: LocationWeatherData): Boolean
    suspend fun upsert(coordinate: Coordinate, weatherData: WeatherData, isDeviceLocation: Boolean): Boolean
    suspend fun delete(id: Long): Boolean
    /**
     * Reads look records up by the location index string, while delete takes the numeric id.
     */
    suspend fun getByLocationIndex(locationDBIndex: String): WeatherData?
}
