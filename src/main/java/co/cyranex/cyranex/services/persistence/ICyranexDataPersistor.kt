package co.cyranex.cyranex.services.persistence

import co.cyranex.cyranex.services.database.domain.IWeatherDataDatabasePersistor
import co.cyranex.persistence.dataPersistor.IDataPersistor

/**
 * Adds raw string storage; the reified load and save extensions build JSON decoding and encoding
 * on loadAsString and saveString.
 */
interface ICyranexDataPersistor : IDataPersistor {
    val weatherDataDatabasePersistor: IWeatherDataDatabasePersistor

    /**
     * Loads the string value associated with the given key.
     *
     * @param key The key to load.
     *
     * @return The string value associated with the given key, or null if the data doesn't exist.
     */
    suspend fun loadAsString(key: String): String?

    /**
     * Saves a given value.
     *
     * @param value Saves the given string value.
     * @param key save the string value with given key
     */
    suspend fun saveString(value: String, key: String)

    /**
     * Removes the given key from the persisted data.
     *
     * @param key The key to remove.
     */
    suspend fun remove(key: String)
}
