package co.cyranex.persistence.dataPersistor

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the data migrations that the persistors run.
 */
object MigrationEvents {
    val isMigrating = MutableStateFlow(false)
    val migrationEndedEvent = MutableStateFlow(false)
}
