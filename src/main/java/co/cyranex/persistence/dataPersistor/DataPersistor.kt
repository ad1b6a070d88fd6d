/*
 * Exposes the given Context and one MigratableKeyValueSharedPrefPersistor bound to the "default"
 * namespace. The persistor receives the persistence version, the migration providers and the
 * coroutine scope for migrations, which is GlobalScope unless another scope is passed.
 */
package co.cyranex.persistence.dataPersistor

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

private const val DEFAULT_NAMESPACE = "default"

/**
 * Use this class to persist data in key-value type persistence
 */
public class DataPersistor(
    context: Context,
    persistenceVersion: Int,
    dataMigrationProviders: List<DataMigrationProvider<*, *>> = emptyList(),
    migrationScope: CoroutineScope = GlobalScope
) : IDataPersistor {

    override val context: Context = context

    /**
     * Built in the property initializer, so it is created together with the DataPersistor; with no
     * providers passed it gets an empty list.
     */
    override val defaultPersistor: MigratableKeyValueSharedPrefPersistor = MigratableKeyValueSharedPrefPersistor(
        context,
            persistenceVersion,
            DEFAULT_NAMESPACE,
            dataMigrationProviders,
            migrationScope
        )
}
