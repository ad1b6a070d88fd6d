package co.cyranex.persistence.dataPersistor

import android.content.Context
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Used when no version is stored, so any other persistenceVersion triggers a migration.
 */
private const val NEVER_MIGRATED_DATA_PERSISTENCE_VERSION = 0
private const val PERSISTENCE_VERSION_PERSISTENCE_KEY = "PersistenceVersion"
private const val TAG = "MigratableKeyValueSharedPrefPersistor"

/**
 * Every key-value operation delegates to keyValueSharedPrefPersistor; only migration is added
 * here.
 */
class MigratableKeyValueSharedPrefPersistor(
    val keyValueSharedPrefPersistor: KeyValueSharedPrefPersistor,
    val persistenceVersion: Int,
    private val dataMigrationProviders: List<DataMigrationProvider<*, *>>
)
    : IKeyValuePersistor by keyValueSharedPrefPersistor {

    /**
     * Stores in the shared preferences named [namespace] and starts the data migrations in
     * [migrationScope] at once.
     */
    constructor(
        context: Context,
        persistenceVersion: Int,
        namespace: String,
        dataMigrationProviders: List<DataMigrationProvider<*, *>>,
        migrationScope: CoroutineScope
    ) : this(KeyValueSharedPrefPersistor(context, namespace), persistenceVersion, dataMigrationProviders) {
        migrationScope.launchAndForget { runDataMigrations(initializingApp = true) }
    }

    /********************** Migration Related Code **********************/
    /**
     * Open this on a coroutine and it will run migration of all data if needed for this IO
     * This method can read / write data to this io, so we need to obtain a lock to the IO and
     * release it when finished
     * @param initializingApp we are running from the app's initialization
     */
    suspend fun runDataMigrations(initializingApp: Boolean) {
        // The lock is held for the whole run, so the version check, backups, migrations and
        // version write do not interleave with another run holding the same mutex.
        SynchronisedJob.migrateDataMutex.withLock {
            // Clears an isMigrating flag left set, before the version check decides whether to set
            // it again.
            if(MigrationEvents.isMigrating.value) {
                MigrationEvents.isMigrating.value = false
            }

            val preMigrationPersistenceVersion = getPreMigrationPersistenceVersion()

            // Any mismatch runs the migrations, including a stored version higher than
            // persistenceVersion.
            if(preMigrationPersistenceVersion == persistenceVersion) {
                MigrationEvents.migrationEndedEvent.value = false
                return@withLock
            }

            // Data for some version needs migration
            MigrationEvents.isMigrating.value = true

            /** Before migrating data, backup the different providers data
             * We backup the different providers separately so they don't depend on each other
             * Running all the migrations together will allow concurrent migrations
             */
            backupAboutToBeMigratedEntries(dataMigrationProviders, preMigrationPersistenceVersion)

            /**
             * Running all Migration providers together
             * The backup of the different providers data will be backed up separately
             * So the different migrations don't have to wait for any other migration to finish
             */
            runAllMigrations(dataMigrationProviders, preMigrationPersistenceVersion)

            // The event is set here only when called during app initialization. The version below
            // is written even if some migrations failed, because those failures are only logged.
            MigrationEvents.isMigrating.value = false
            if(initializingApp) {
                MigrationEvents.migrationEndedEvent.value = true
            }

            // Update persistence version to indicate the persistence no longer require migration
            save(persistenceVersion, PERSISTENCE_VERSION_PERSISTENCE_KEY)
        }
    }

    /**
     * get the persistence version before migrating anything
     */
    suspend fun getPreMigrationPersistenceVersion(): Int {
        // A missing key gives version 0. A stored value that is not an integer makes toInt throw.
        return getAsString(PERSISTENCE_VERSION_PERSISTENCE_KEY)
            ?.toInt()
            ?: NEVER_MIGRATED_DATA_PERSISTENCE_VERSION
    }

    /**
     * @param migrationVersion the data may have been persisted for previous migration version,
     * not always the same as what's contained in this IO
     */
    fun preMigrationDataKeyFor(dataKey: String, migrationVersion: Int) : String {
        // Example: dataKey "Settings" and version 2 give "PreMigration_2_Settings".
        return listOf(
                "PreMigration",
                migrationVersion,
                dataKey
            )
            .joinToString("_")
    }

    /**
     * Before migrating data, backup the different providers data
     * We backup the different providers separately so they don't depend on each other
     */
    private suspend fun backupAboutToBeMigratedEntries(
        specificVersionDataMigrationProviders: List<DataMigrationProvider<*, *>>,
        preMigrationPersistenceVersion: Int
    ) = coroutineScope {
        // coroutineScope waits for every clone, so all backups exist before the migrations start
        // reading them.
        specificVersionDataMigrationProviders.forEach {
            launch {
                // Backup the data for the different migration providers
                clone(
                    it.dataKey,
                    preMigrationDataKeyFor(
                        it.dataKey,
                        preMigrationPersistenceVersion
                    )
                )
            }
        }
    }

    /**
     * Remove the entries of the different providers, each one separately
     */
    private suspend fun removeAboutToBeMigratedEntries(
        specificVersionDataMigrationProviders: List<DataMigrationProvider<*, *>>
    ) = coroutineScope {
        specificVersionDataMigrationProviders.forEach {
            launch {
                remove(it.dataKey)
            }
        }
    }

    /**
     * Running all Migration providers together
     * So the different migrations don't have to wait for any other migration to finish
     */
    private suspend fun runAllMigrations(
        specificVersionDataMigrationProviders: List<DataMigrationProvider<*, *>>,
        preMigrationPersistenceVersion: Int
    ) = coroutineScope {
        // coroutineScope returns only after every launched migration has finished.
        specificVersionDataMigrationProviders.forEach {
            launch {
                tryToRunSingleMigration(it, preMigrationPersistenceVersion)
            }
        }
    }

    /**
     * Runs a single migration; a failure is logged so it doesn't stop the other migrations
     */
    suspend fun tryToRunSingleMigration(
        dataMigrationProvider: DataMigrationProvider<*, *>,
        preMigrationPersistenceVersion: Int
    ) {
        try {
            // Catching here keeps one failing provider from cancelling its sibling launches in
            // runAllMigrations.
            runSingleMigration(dataMigrationProvider, preMigrationPersistenceVersion)
        } catch (e: Exception) {
            LoggerFactory.get.error(
                TAG,
                "Failed to migrate data for migration provider [${dataMigrationProvider.dataKey}] - ${e.stackTraceString}"
            )
        }
    }

    /**
     * Migrates the backed up data of a single provider and stores it under the provider's key
     */
    suspend fun runSingleMigration(
        dataMigrationProvider: DataMigrationProvider<*, *>,
        preMigrationPersistenceVersion: Int
    ) {
        // Reads the backup, not the live key. With no backup stored, the live entry is left as is.
        val preMigrationData = getAsString(
            preMigrationDataKeyFor(dataMigrationProvider.dataKey, preMigrationPersistenceVersion)
        ) ?: return
        // The migrated result overwrites the live key. migrateAny gets the raw stored string; a
        // null result (Unit from migrate) leaves the live key as it is.
        save(
            dataMigrationProvider.migrateAny(preMigrationData) ?: return,
            dataMigrationProvider.dataKey
        )
    }
}
