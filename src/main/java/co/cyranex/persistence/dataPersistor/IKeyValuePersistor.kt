package co.cyranex.persistence.dataPersistor

import co.cyranex.core.serialization.JsonSerializer
import kotlin.reflect.KClass

/**
 * Key-value store whose values are kept as JSON text. Every failure to read, write or decode
 * comes out as [KeyValuePersistorException].
 */
interface IKeyValuePersistor {
    suspend fun <DataType> save(value: DataType, key: String)

    /** Null when nothing is stored under [key]. */
    suspend fun <DataType : Any> get(type: KClass<DataType>, key: String): DataType?

    /** The stored JSON text, undecoded. */
    suspend fun getAsString(key: String): String?

    suspend fun remove(key: String)

    suspend fun clearAll()

    /** Copies the stored text of [fromKey] to [toKey]; false when [fromKey] holds nothing. */
    suspend fun clone(fromKey: String, toKey: String): Boolean

    suspend fun getAllKeyValuePairs(): Map<String, *>

    class KeyValuePersistorException(cause: Throwable) : Exception(cause)
}

/**
 * @throws KeyValuePersistorException if there is a get/set issue
 */
suspend inline fun <reified DataType> IKeyValuePersistor.get(key: String): DataType? {
    // A missing key returns null without decoding.
    val valueString = getAsString(key) ?: return null

    return try {
        JsonSerializer.decodeFromStringNullable<DataType?>(
            valueString,
            logType = JsonSerializer.LogType.EnabledHideEncodedString
        )
    } catch (e: Exception) {
        // Decoding failures are wrapped, so callers only need to catch KeyValuePersistorException.
        throw IKeyValuePersistor.KeyValuePersistorException(e)
    }
}
