/*
 * Decodes a JSON string into a nullable reified type through the shared KotlinX serializer: the
 * inner catch only logs, then rethrows so the outer runCatching replaces any failure with
 * defaultValue.
 */
package co.cyranex.cyranex.services.remoteConfig

import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import kotlinx.serialization.decodeFromString

// Decode failures are logged (unless logging is disabled) and fall back to defaultValue;
// a blank string also yields defaultValue.
internal inline fun <reified T : Any> JsonSerializer.decodeFromStringNullable(
    string: String,
    defaultValue: T?,
    logType: JsonSerializer.LogType
): T? =
    runCatching {
        if (string.isNotBlank()) {
            try {
                // Decoding as T? lets a JSON null literal succeed and return null instead of
                // defaultValue.
                KotlinXJsonSerializerProvider.get.decodeFromString<T?>(string)
            } catch (e: Throwable) {
                // A null postfix means no log line; an empty one logs without the payload.
                val logPostfix = when (logType) {
                    JsonSerializer.LogType.Disabled -> null
                    JsonSerializer.LogType.EnabledHideEncodedString -> ""
                    JsonSerializer.LogType.EnabledShowEncodedString -> " [$string]"
                }
                if (logPostfix != null) {
                    val typePostfix = " to type [${T::class.java}]"
                    LoggerFactory.get.error(
                        "JsonSerializer",
                        "Failed to decode string$logPostfix$typePostfix - ${e.stackTraceString}"
                    )
                }
                // Rethrowing hands the failure to runCatching, which also absorbs any exception
                // thrown while logging.
                throw e
            }
        } else defaultValue
    }.getOrDefault(defaultValue)
