package co.cyranex.persistence.dataPersistor

import android.content.Context

/**
 * The remover scans every defaultPersistor entry and removes expired items through it.
 */
interface IDataPersistor {
    val context: Context

    /** Provides access to persisted values using a key. */
    val defaultPersistor: IKeyValuePersistor
}
