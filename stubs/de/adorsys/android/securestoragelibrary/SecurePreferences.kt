/*
 * Stand-in for the adorsys secure storage library (de.adorsys.android.securestoragelibrary), which no
 * registry serves: SecurePreferences and SecureStorageException with the members that the
 * persistence layer calls. The values are really stored, in a private SharedPreferences file of the
 * app; they are not encrypted.
 */
package de.adorsys.android.securestoragelibrary

import android.content.Context
import android.content.SharedPreferences

class SecureStorageException(message: String, val type: ExceptionType) : Exception(message) {
    enum class ExceptionType {
        STORAGE_EXCEPTION
    }
}

object SecurePreferences {
    private const val FILE_NAME = "SecurePreferences"

    @JvmStatic
    @Throws(SecureStorageException::class)
    fun setValue(context: Context, key: String, value: String) = write(context, key) { putString(key, value) }

    @JvmStatic
    @Throws(SecureStorageException::class)
    fun setValue(context: Context, key: String, value: Int) = write(context, key) { putInt(key, value) }

    @JvmStatic
    fun getStringValue(context: Context, key: String, defaultValue: String?): String? =
        preferences(context).getString(key, defaultValue)

    @JvmStatic
    fun getIntValue(context: Context, key: String, defaultValue: Int): Int =
        preferences(context).getInt(key, defaultValue)

    private fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    private fun write(context: Context, key: String, change: SharedPreferences.Editor.() -> Unit) {
        if (!preferences(context).edit().apply(change).commit()) {
            throw SecureStorageException("Failed to store the value of [$key]", SecureStorageException.ExceptionType.STORAGE_EXCEPTION)
        }
    }
}
