package co.cyranex.persistence.dataPersistor

import kotlinx.coroutines.sync.Mutex

/**
 * Locks shared by every persistor, so that one data migration runs at a time.
 */
object SynchronisedJob {
    val migrateDataMutex = Mutex()
}
