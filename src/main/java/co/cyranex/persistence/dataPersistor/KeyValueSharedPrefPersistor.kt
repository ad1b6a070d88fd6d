/*
 * Stores values as JSON strings in a private SharedPreferences file named by the namespace, and
 * reads them back by key. Each operation switches to the IO dispatcher, writes with a synchronous
 * commit, and rethrows any exception wrapped in KeyValuePersistorException.
 */
package co.cyranex.persistence.dataPersistor

import android.content.Context
import android.content.SharedPreferences
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.core.serialization.JsonSerializer
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "KeyValueSharedPrefPersistor"

public open class KeyValueSharedPrefPersistor(
    private val context: Context,
    private val namespace: String
) : IKeyValuePersistor {

    /**
     * Lazy, so the preferences file is first opened inside whichever IO-dispatched method runs
     * first.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(namespace, Context.MODE_PRIVATE)
    }

    /**
     * Returning Nothing lets the catch branches type-check in expression-bodied methods such as
     * get and clone.
     */
    private fun handleException(exception: Exception): Nothing {
        throw IKeyValuePersistor.KeyValuePersistorException(exception)
    }

    /**
     * A false commit result is only logged, so callers never get an exception for it.
     */
    private fun SharedPreferences.Editor.commitAndLog() {
        if (!commit()) {
            LoggerFactory.get.warning("KeyValueSharedPrefPersistor", "Failed to commit shared preferences")
        }
    }

    override suspend fun <DataType> save(value: DataType, key: String) {
        withContext(Dispatchers.IO) {
            try {
                // A null value becomes a NullPointerException and reaches the caller wrapped like
                // any other failure.
                val stringValue = JsonSerializer.encodeAnyToString(value ?: throw NullPointerException())
                sharedPreferences.edit().putString(key, stringValue).commitAndLog()
            } catch (exception: Exception) {
                handleException(exception)
            }
        }
    }

    override suspend fun <DataType : Any> get(type: KClass<DataType>, key: String): DataType? =
        withContext(Dispatchers.IO) {
            try {
                // A missing key returns null without decoding. A string that fails to decode as
                // type throws and is wrapped.
                val stringValue = sharedPreferences.getString(key, null) ?: return@withContext null
                JsonSerializer.decodeFromStringOrThrow(type, stringValue)
            } catch (exception: Exception) {
                handleException(exception)
            }
        }

    override suspend fun getAsString(key: String): String? = withContext(Dispatchers.IO) {
        try {
            sharedPreferences.getString(key, null)
        } catch (exception: Exception) {
            handleException(exception)
        }
    }

    override suspend fun remove(key: String) {
        withContext(Dispatchers.IO) {
            try {
                sharedPreferences.edit().remove(key).commitAndLog()
            } catch (exception: Exception) {
                handleException(exception)
            }
        }
    }

    override suspend fun clearAll() {
        withContext(Dispatchers.IO) {
            try {
                sharedPreferences.edit().clear().commitAndLog()
            } catch (exception: Exception) {
                handleException(exception)
            }
        }
    }

    override suspend fun clone(fromKey: String, toKey: String): Boolean = withContext(Dispatchers.IO) {
        try {
            // Copies the raw JSON string without decoding it. A missing source key returns false
            // and writes nothing.
            val stringValue = sharedPreferences.getString(fromKey, null) ?: return@withContext false
            sharedPreferences.edit().putString(toKey, stringValue).commitAndLog()
            true
        } catch (exception: Exception) {
            handleException(exception)
        }
    }

    /**
     * Values are the stored JSON strings, not decoded objects. Failures here are not wrapped.
     */
    override suspend fun getAllKeyValuePairs(): Map<String, *> = withContext(Dispatchers.IO) {
        sharedPreferences.all
    }
}
