/*
 * Decodes a JSON string into a set of strings and falls back to the given default when the input
 * is blank or decoding fails. Decode failures are logged as the log type allows.
 */
package co.cyranex.cyranex.services.purchases.data

import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import kotlinx.serialization.decodeFromString

private suspend fun decodeAcknowledgedInAppProducts(
    string: String,
    defaultValue: Set<String>?,
    logType: JsonSerializer.LogType
): Set<String>? =
    runCatching {
        if (string.isBlank()) {
            defaultValue
        } else {
            try {
                KotlinXJsonSerializerProvider.get.decodeFromString<Set<String>?>(string)
            } catch (e: Throwable) {
                // Only EnabledShowEncodedString puts the input into the message, and Disabled
                // yields null, which skips logging.
                val encodedStringLog = when (logType) {
                    JsonSerializer.LogType.Disabled -> null
                    JsonSerializer.LogType.EnabledHideEncodedString -> ""
                    JsonSerializer.LogType.EnabledShowEncodedString -> " [$string]"
                }
                if (encodedStringLog != null) {
                    LoggerFactory.get.error(
                        "JsonSerializer",
                        "Failed to decode string$encodedStringLog to type [${Set::class.java}] - ${e.stackTraceString}"
                    )
                }
                // The outer runCatching catches this rethrow, so a malformed input such as "[1,"
                // ends up returning defaultValue.
                throw e
            }
        }
    }.getOrDefault(defaultValue)
