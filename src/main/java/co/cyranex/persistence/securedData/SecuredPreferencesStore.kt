/*
 * Persists a string as chunks of at most 245 characters, stored under key plus index, with the
 * chunk count stored under key plus "_numberOfChunks". getString reads the count first and then
 * joins the chunks in index order. Both a zero count and any missing chunk fall back to
 * defaultValue.
 */
package co.cyranex.persistence.securedData

import android.content.Context
import de.adorsys.android.securestoragelibrary.SecurePreferences
import de.adorsys.android.securestoragelibrary.SecureStorageException

/**
 * Stores long values by splitting them into chunks of [chunkSize] characters
 */
object SecuredPreferencesStore {

    private const val chunkSize = 245

    @Throws(SecureStorageException::class)
    fun setString(key: String, value: String, context: Context) {
        // For example, 500 characters give chunks of 245, 245 and 10; an empty string gives no
        // chunks, so the stored count is 0.
        val valueChunks = value.chunked(chunkSize)
        // Chunks from a longer earlier value are not deleted, but the new count stops getString
        // before it reaches them.
        setNumberOfChunksKey(key, valueChunks, context)
        setChunks(valueChunks, key, context)
    }

    fun getString(key: String, defaultValue: String?, context: Context): String? {
        val chunksKey = getKeyForNumberOfChunks(key)
        val numberOfChunks = SecurePreferences.getIntValue(context, chunksKey, 0)

        // Zero means either nothing was stored or an empty string was stored; both return
        // defaultValue.
        if (numberOfChunks == 0) return defaultValue

        val sb = StringBuilder()

        for (i in 0 until numberOfChunks) {
            // One missing chunk makes the whole read return defaultValue instead of a partial
            // string.
            val chunk = SecurePreferences.getStringValue(context, key + i, null)
                ?: return defaultValue
            sb.append(chunk)
        }

        return sb.toString()
    }

    private fun getKeyForNumberOfChunks(key: String): String {
        // For key "Token" the count lives under "Token_numberOfChunks" and the chunks under
        // "Token0", "Token1", and so on.
        return key + "_numberOfChunks"
    }

    @Throws(SecureStorageException::class)
    private fun setNumberOfChunksKey(
        key: String,
        chunks: List<String>,
        context: Context
    ) {
        SecurePreferences.setValue(context, getKeyForNumberOfChunks(key), chunks.size)
    }

    @Throws(SecureStorageException::class)
    private fun setChunks(chunks: List<String>, key: String, context: Context) {
        chunks.forEachIndexed { index, chunk ->
            SecurePreferences.setValue(context, key + index, chunk)
        }
    }
}
