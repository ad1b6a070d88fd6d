/*
 * Decodes and encodes JSON on Dispatchers.Default with the shared kotlinx instance from
 * CyraNexKotlinXJsonSerializerProvider, looking up the serializer for the reified T in its
 * serializersModule. Both lenient decoders delegate to decodeFromStringOrThrow and fall back to a
 * default value, while that method logs each failure and then rethrows.
 */
package co.cyranex.cyranex.infra.serialization

import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.serializer

object JsonSerializer {
    const val TAG = "JsonSerializer"

    suspend inline fun <reified T> decodeFromString(
        string: String, defaultValue: T, stringAllowedInLog: Boolean = false
    ) = withContext(Dispatchers.Default) {
        // Blank input, whether empty or only whitespace, returns defaultValue without decoding or
        // logging.
        if (string.isBlank()) {
            defaultValue
        } else {
            // A failed decode has already been logged inside decodeFromStringOrThrow, and here it
            // becomes defaultValue.
            runCatching { decodeFromStringOrThrow<T>(string, stringAllowedInLog) }.getOrDefault(defaultValue)
        }
    }

    suspend inline fun <reified T> decodeFromStringNullable(
        string: String, defaultValue: T? = null, stringAllowedInLog: Boolean = false
    ) = withContext(Dispatchers.Default) {
        // The result is nullable and defaultValue defaults to null, so "  " yields null.
        runCatching {
            if (string.isBlank()) {
                defaultValue
            } else {
                decodeFromStringOrThrow<T>(string, stringAllowedInLog)
            }
        }.getOrDefault(defaultValue)
    }

    suspend inline fun <reified T> decodeFromStringOrThrow(
        string: String,
        stringAllowedInLog: Boolean = false,
    ): T {
        return withContext(Dispatchers.Default) {
            runCatching {
                CyraNexKotlinXJsonSerializerProvider.get.decodeFromString(
                    CyraNexKotlinXJsonSerializerProvider.get.serializersModule.serializer<T>(),
                    string
                )
            }.getOrElse {
                // The raw input appears in the log only when the caller sets stringAllowedInLog.
                val logString = if (stringAllowedInLog) {
                    " [$string]"
                } else {
                    ""
                }
                LoggerFactory.get.error(
                    TAG,
                    "Failed to decode string${logString} - ${it.stackTraceString}"
                )
                // Rethrowing lets the lenient variants substitute their defaults after the failure
                // is logged.
                throw it
            }
        }
    }

    suspend inline fun <reified T> encodeToString(value: T): String {
        return withContext(Dispatchers.Default) {
            // Encoding errors are not caught and reach the caller.
            CyraNexKotlinXJsonSerializerProvider.get.encodeToString(
                CyraNexKotlinXJsonSerializerProvider.get.serializersModule.serializer<T>(),
                value
            )
        }
    }
}
