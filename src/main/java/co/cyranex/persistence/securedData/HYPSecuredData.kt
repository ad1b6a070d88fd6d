/*
 * Keeps secret strings in an in-memory map keyed by SecuredDataKey, backed by
 * SecuredPreferencesStore, which stores each value under the key's enum name. The suspending
 * setString and getString run their blocking variants on Dispatchers.IO. Reads check the map first
 * and cache any non-null value the store returns. Writes update the map and then persist. Every
 * exception from either path is rethrown as HYPSecureDataException.
 */
package co.cyranex.persistence.securedData

import android.content.Context
import de.adorsys.android.securestoragelibrary.SecureStorageException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object HYPSecuredData {
    const val STORAGE_FILE_NAME = "SecurePreferences"

    /**
     * Cache of values read or written in this process; reads prefer it and skip the store entirely
     * on a hit.
     */
    private val securedDataMap = mutableMapOf<SecuredDataKey, String>()

    suspend fun setString(value: String, key: SecuredDataKey, context: Context) {
        withContext(Dispatchers.IO) {
            setStringBlocking(value, key, context)
        }
    }

    fun setStringBlocking(value: String, key: SecuredDataKey, context: Context) {
        try {
            // The map is set before the store write, so a later read in this process returns this
            // value even if persisting below throws.
            securedDataMap[key] = value
            SecuredPreferencesStore.setString(key.name, value, context)
        } catch (e: Exception) {
            handleException(e)
        }
    }

    suspend fun getString(key: SecuredDataKey, context: Context): String? {
        return withContext(Dispatchers.IO) {
            getStringBlocking(key, context)
        }
    }

    fun getStringBlocking(key: SecuredDataKey, context: Context): String? {
        try {
            val value = securedDataMap[key]
            return if (value != null) {
                value
            } else {
                // A null from the store is not cached, so each later read of an absent key goes to
                // the store again.
                SecuredPreferencesStore.getString(key.name, null, context)
                    ?.also { securedDataMap[key] = it }
            }
        } catch (e: Exception) {
            return handleException(e)
        }
    }

    /**
     * Returning Nothing lets the catch in getStringBlocking use it as a return; a
     * SecureStorageException's message becomes its type name, " - ", then its message.
     */
    private fun handleException(e: Exception): Nothing {
        if (e is SecureStorageException) {
            throw HYPSecureDataException(e.type.name + " - " + e.message, e)
        } else {
            throw HYPSecureDataException(e)
        }
    }

    class HYPSecureDataException : Exception {
        constructor(message: String, exception: Exception) : super(message, exception)
        constructor(exception: Exception) : super(exception)
    }
}
