/*
 * Pairs a shared-preferences key-value store, namespaced "default" and migrated by version, with
 * an injected weather data persistor. Constructing it starts a background job on the given scope.
 * That job deletes location weather entries and one deprecated widget key from the default store,
 * then saves a boolean flag so later instances skip the sweep.
 */
package co.cyranex.cyranex.services.database.domain

import android.content.Context

import co.cyranex.cyranex.services.locations.data.LocationWeatherDataDescriptor.Companion.isLocationWeatherDataKey
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.serialization.GsonProvider
import co.cyranex.persistence.dataPersistor.DataMigrationProvider
import co.cyranex.persistence.dataPersistor.MigratableKeyValueSharedPrefPersistor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

internal class CyranexDataPersistor(
    override val context: Context,
    persistenceVersion: Int,
    typeAdapters: Array<GsonProvider.TypeToAdapter> = emptyArray(),
    dataMigrationProviders: List<DataMigrationProvider<*, *>> = emptyList(),
    override val weatherDataDatabasePersistor: IWeatherDataDatabasePersistor,
    migrationScope: CoroutineScope = GlobalScope
) : ICyranexDataPersistor {

    override val defaultPersistor =
        MigratableKeyValueSharedPrefPersistor(
            context,
            persistenceVersion,
            "default",
            typeAdapters,
            dataMigrationProviders,
            migrationScope
        )

    /**
     * Runs after defaultPersistor is initialized, because property initializers and init blocks
     * execute in declaration order.
     */
    init {
        removeOldWeatherDataFromDefaultPersistorIfNeeded(migrationScope)
    }

    // One-time cleanup of location weather data that used to be kept in the default persistor.
    private fun removeOldWeatherDataFromDefaultPersistorIfNeeded(migrationScope: CoroutineScope) {
        migrationScope.launchAndForget(Dispatchers.Default) {
            // The flag is written only after removal finishes, so a sweep that is interrupted is
            // retried on the next construction.
            if (!isSavedLocationWeatherDataRemovedFromDefaultPersistor()) {
                removeAllSavedLocationWeatherDataFromDefaultPersistor()
                setSavedLocationWeatherDataRemovedFromDefaultPersistor()
            }
        }
    }

    /**
     * A missing flag counts as false, so a store that has never run the sweep runs it once.
     */
    private suspend fun isSavedLocationWeatherDataRemovedFromDefaultPersistor() =
        defaultPersistor.get<Boolean>("isSavedLocationWeatherDataRemovedFromDefaultPersistor") ?: false

    private suspend fun removeAllSavedLocationWeatherDataFromDefaultPersistor() {
        // Keys that match neither predicate are left untouched.
        defaultPersistor.getAllKeyValuePairs().keys.forEach { key ->
            if(key.isLocationWeatherDataKey() || key.isDeprecatedWidgetLastDeviceLocationWeatherDataKey()) {
                defaultPersistor.remove(key)
            }
        }
    }

    /**
     * Exact match only, with no prefix or suffix variants.
     */
    private fun String.isDeprecatedWidgetLastDeviceLocationWeatherDataKey() =
        this == "widgetLastDeviceLocationWeatherData"

    private suspend fun setSavedLocationWeatherDataRemovedFromDefaultPersistor() {
        defaultPersistor.save(true, "isSavedLocationWeatherDataRemovedFromDefaultPersistor")
    }
}
