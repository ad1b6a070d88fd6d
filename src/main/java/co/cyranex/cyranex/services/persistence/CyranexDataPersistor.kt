/*
 * Stores string values as individual files through filePersistor, with JSON load and save
 * extension helpers on ICyranexDataPersistor that sit on top of loadAsString and saveString. A
 * shared-preferences store in the "default" namespace acts as a read fallback for older entries. A
 * read checks the file first; on a miss it reads shared prefs and, if a value is there, copies it
 * into a file and deletes it from prefs before returning it. Construction starts a one-time
 * background cleanup that removes location weather data from the shared prefs store and saves a
 * flag so later instances skip it.
 */
package co.cyranex.cyranex.services.persistence

import android.content.Context
import co.cyranex.cyranex.services.database.domain.IWeatherDataDatabasePersistor
import co.cyranex.cyranex.services.locations.data.LocationWeatherDataDescriptor
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.persistence.dataPersistor.DataMigrationProvider
import co.cyranex.persistence.dataPersistor.MigratableKeyValueSharedPrefPersistor
import co.cyranex.persistence.dataPersistor.get
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

private const val TAG = "CyranexDataPersistor"

private const val DEFAULT_NAMESPACE = "default"
private const val IS_SAVED_LOCATION_WEATHER_DATA_REMOVED_FROM_DEFAULT_PERSISTOR_PERSISTENCE_KEY =
    "isSavedLocationWeatherDataRemovedFromDefaultPersistor"


/**
 * Loads the data and deserializes it to the given type (T).
 *
 * @param key The key to load.
 *
 * @return The object of type T, or null if the data does not exist or is of an invalid format.
 */
suspend inline fun <reified T> ICyranexDataPersistor.load(key: String): T? =
    loadAsString(key = key)?.let { string ->
        JsonSerializer.decodeFromStringNullable(
            string = string,
            logType = JsonSerializer.LogType.EnabledHideEncodedString
        )
    }

/**
 * Encode the value and save it.
 *
 * @param value The value to encode and save.
 * @param key The key to save the encoded value under.
 */
suspend inline fun <reified T> ICyranexDataPersistor.save(value: T, key: String) {
    // Encoding happens before any I/O, and the JSON string then goes through saveString, which in
    // this class writes the file named by key.
    val encodedString = JsonSerializer.encodeToString(value = value)

    saveString(
        value = encodedString,
        key = key
    )
}

class CyranexDataPersistor(
    override val context: Context,
    persistenceVersion: Int,
    dataMigrationProviders: List<DataMigrationProvider<*, *>> = emptyList(),
    override val weatherDataDatabasePersistor: IWeatherDataDatabasePersistor,
    private val filePersistor: IFilePersistor,
    private val migrationScope: CoroutineScope = GlobalScope,
) : ICyranexDataPersistor {
    /**
     * Built with the given persistenceVersion, migration providers and scope, and used both as the
     * read fallback and as the target of the weather data cleanup.
     */
    override val defaultPersistor: MigratableKeyValueSharedPrefPersistor =
        MigratableKeyValueSharedPrefPersistor(
            context,
            persistenceVersion,
            "default",
            dataMigrationProviders,
            migrationScope
        )

    /**
     * Starts the background cleanup on every construction; the stored flag makes repeat runs
     * return early.
     */
    init {
        removeOldWeatherDataFromDefaultPersistorIfNeeded(migrationScope)
    }

    /**
     * The file store is read first, so a value written by saveString wins over an older shared
     * prefs entry under the same key.
     */
    override suspend fun loadAsString(key: String): String? {
        return readFromFileOrMigrateFromSharedPrefs(key)
    }

    /**
     * Writes only the file; a prefs entry under the same key stays but is no longer read while the
     * file exists.
     */
    override suspend fun saveString(value: String, key: String) {
        filePersistor.writeText(value, key)
    }

    /**
     * Both stores are cleared, since deleting only the file would let loadAsString fall back to an
     * old prefs value and bring it back.
     */
    override suspend fun remove(key: String) {
        filePersistor.deleteFile(key)
        defaultPersistor.remove(key)
    }

    // Falls back to the shared prefs entry and moves it into its own file when found there
    private suspend fun readFromFileOrMigrateFromSharedPrefs(fileName: String): String? {
        val fileFormat = filePersistor.readText(fileName)
        if (fileFormat != null) {
            return fileFormat
        }

        // Reached only when no file exists; null here means neither store holds the key.
        val sharedPrefFormat = defaultPersistor.getAsString(fileName)
        // Returns the prefs value once the copy to a file has finished, so a later save is not
        // overwritten by it.
        migrateFromSharedPrefsPersistorIfNeeded(migrationScope, fileName, sharedPrefFormat)
        return sharedPrefFormat
    }

    private suspend fun migrateFromSharedPrefsPersistorIfNeeded(
        scope: CoroutineScope,
        fileName: String,
        value: String?,
    ) {
        // Nothing to copy when prefs has no entry, so a key missing from both stores costs just
        // the two reads.
        if (value == null) return

        // The caller suspends until the copy finishes. A failure is logged and swallowed, so the
        // load still returns the prefs value and the copy is tried again on the next read.
        withContext(Dispatchers.Default) {
            try {
                filePersistor.writeText(value, fileName)
                // Deleted only after the write succeeds; if writeText throws, the prefs entry
                // survives as the fallback.
                defaultPersistor.remove(fileName)
            } catch (e: Throwable) {
                LoggerFactory.get.error(
                    "CyranexDataPersistor",
                    "Failed to migrate entry for key [${fileName}] from SharedPrefs into a dedicated file - $e"
                )
            }
        }
    }

    private fun removeOldWeatherDataFromDefaultPersistorIfNeeded(migrationScope: CoroutineScope) {
        // Runs detached on Dispatchers.Default, so the constructor returns before the cleanup is
        // done.
        migrationScope.launchAndForget(Dispatchers.Default) {
            if (isSavedLocationWeatherDataRemovedFromDefaultPersistor())
                return@launchAndForget

            removeAllSavedLocationWeatherDataFromDefaultPersistor()
            // The flag is saved only after the matching keys are removed, so a run interrupted
            // midway is repeated by the next instance.
            setSavedLocationWeatherDataRemovedFromDefaultPersistor()
        }
    }

    /**
     * A missing flag reads as false, so a fresh install runs the cleanup once.
     */
    private suspend fun isSavedLocationWeatherDataRemovedFromDefaultPersistor(): Boolean =
        defaultPersistor.get<Boolean>(
            SOLD_LOCATION_WEATHER_DATA_REMOVED_FROM_DEFAULT_PERSISTOR_KEY
        ) ?: false

    private suspend fun removeAllSavedLocationWeatherDataFromDefaultPersistor() {
        // Scans every key in the default store and removes those recognised as location weather
        // data plus the single widget key below; all other entries are kept.
        defaultPersistor.getAllKeyValuePairs().keys.forEach { key ->
            if (
                LocationWeatherDataDescriptor.isLocationWeatherDataKey(key) ||
                isDeprecatedWidgetLastDeviceLocationWeatherDataKey(key)
            ) {
                defaultPersistor.remove(key)
            }
        }
    }

    /**
     * Exact string match only; keys that merely contain this text are not removed.
     */
    private fun isDeprecatedWidgetLastDeviceLocationWeatherDataKey(key: String) =
        key == "widgetLastDeviceLocationWeatherData"

    private suspend fun setSavedLocationWeatherDataRemovedFromDefaultPersistor() {
        defaultPersistor.save(value = true, key = SOLD_LOCATION_WEATHER_DATA_REMOVED_FROM_DEFAULT_PERSISTOR_KEY)
    }
}

/**
 * Cleanup flag key, read and written only through defaultPersistor.
 */
private const val SOLD_LOCATION_WEATHER_DATA_REMOVED_FROM_DEFAULT_PERSISTOR_KEY =
    "isSavedLocationWeatherDataRemovedFromDefaultPersistor"
