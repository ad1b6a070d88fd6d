/*
 * Decodes JSON strings into typed values and encodes values back to JSON, all through the shared
 * Json instance from KotlinXJsonSerializerProvider. Each decode operation comes in a suspend form
 * that runs on Dispatchers.Default and a blocking form with the same logic. Decode failures are
 * logged through LoggerFactory according to a LogType, then handled in one of three ways: the
 * nullable variants and the default-value variants fall back to a default, and the OrThrow
 * variants rethrow. Reified inline variants resolve the serializer from the Json serializers
 * module, while the KClass and DeserializationStrategy overloads take the type or strategy
 * explicitly.
 */
package co.cyranex.core.serialization

import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.extensions.toJsonString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import kotlin.reflect.KClass
import kotlin.reflect.full.createType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/**
 * Util class for serialization
 */
@PublishedApi
internal object JsonSerializer {
    /**
     * Used as the logging tag for every decode-failure message in this object.
     */
    const val TAG = "JsonSerializer"

    /**
     * Chooses how a failed decode is logged: Disabled maps to null and skips logging, hiding
     * inserts an empty string, and showing inserts " [input]". For input abc, the log reads
     * "Failed to decode string [abc] to type [...]" when shown and "Failed to decode string to
     * type [...]" when hidden.
     */
    enum class LogType {
        Disabled,
        EnabledHideEncodedString,
        EnabledShowEncodedString,
    }

    /**
     * Will try to decode the string to the type [T], if it fails it will return the default value after logging the error ([LogType.EnabledHideEncodedString] by default)
     */
    suspend inline fun <reified T> decodeFromStringNullable(string: String, defaultValue: T? = null, logType: LogType = LogType.EnabledHideEncodedString): T? {
        return withContext(Dispatchers.Default) {
            kotlin.runCatching {
                // A blank input returns the default before any decoding, so no failure is logged
                // for it.
                if (string.isBlank()) return@withContext defaultValue

                kotlin.runCatching {
                    val json = KotlinXJsonSerializerProvider.get
                    // The serializer is requested for T? so that the JSON literal null decodes to
                    // null instead of failing.
                    val serializer = json.serializersModule.serializer<T?>()
                    // On success, this non-local return leaves withContext directly, so the
                    // defaultValue line below is reached only through failure.
                    return@withContext json.decodeFromString(serializer, string)
                }.onFailure { exception ->
                    val encodedString = when (logType) {
                        LogType.Disabled -> null
                        LogType.EnabledHideEncodedString -> ""
                        LogType.EnabledShowEncodedString -> " [$string]"
                    }
                    encodedString?.let {
                        LoggerFactory.get.error(TAG, "Failed to decode string$it to type [${T::class.java}] - ${exception.stackTraceString}")
                    }
                    // Rethrowing hands the error to the outer runCatching, which swallows it so
                    // control falls through to defaultValue; any exception raised by the logging
                    // itself is swallowed the same way.
                    throw exception
                }
            }
            // Reached only after a failed decode or failed logging, because both success and blank
            // input return earlier.
            defaultValue
        }
    }

    /**
     * Blocking version of [decodeFromStringNullable]
     */
    inline fun <reified T> decodeFromStringNullableBlocking(string: String, defaultValue: T? = null, logType: LogType = LogType.EnabledHideEncodedString): T? {
        runCatching {
            // This return leaves the whole function because runCatching is inline.
            if (string.isBlank()) return defaultValue

            kotlin.runCatching {
                val json = KotlinXJsonSerializerProvider.get
                val serializer = json.serializersModule.serializer<T?>()
                return json.decodeFromString(serializer, string)
            }.onFailure { exception ->
                val encodedString = when (logType) {
                    LogType.Disabled -> null
                    LogType.EnabledHideEncodedString -> ""
                    LogType.EnabledShowEncodedString -> " [$string]"
                }
                encodedString?.let {
                    LoggerFactory.get.error(TAG, "Failed to decode string$it to type [${T::class.java}] - ${exception.stackTraceString}")
                }
                // The outer runCatching catches this rethrow, so the function still ends by
                // returning defaultValue.
                throw exception
            }
        }
        return defaultValue
    }

    /**
     * Will try to decode the string to the type [T], if it fails it will return the default value after logging the error ([LogType.EnabledHideEncodedString] by default)
     */
    suspend inline fun <reified T> decodeFromString(string: String, defaultValue: T, logType: LogType = LogType.EnabledHideEncodedString): T {
        return withContext(Dispatchers.Default) {
            if (string.isBlank()) return@withContext defaultValue

            kotlin.runCatching {
                val json = KotlinXJsonSerializerProvider.get
                val serializer = json.serializersModule.serializer<T>()
                // The decode result is the lambda value rather than a non-local return, so success
                // and failure both flow into the Result handled below.
                json.decodeFromString(serializer, string)
            }.onFailure { exception ->
                // A failure while logging must not keep the default value from being returned
                kotlin.runCatching {
                    val encodedString = when (logType) {
                        LogType.Disabled -> null
                        LogType.EnabledHideEncodedString -> ""
                        LogType.EnabledShowEncodedString -> " [$string]"
                    }
                    encodedString?.let {
                        LoggerFactory.get.error(TAG, "Failed to decode string$it to type [${T::class.java}] - ${exception.stackTraceString}")
                    }
                }
            }.run {
                // onFailure returns the original Result, so getOrElse sees the decode outcome, not
                // the logging outcome, and yields defaultValue on any decode failure.
                return@withContext getOrElse { defaultValue }
            }
        }
    }

    /**
     * Blocking version of [decodeFromString]
     */
    inline fun <reified T> decodeFromStringBlocking(string: String, defaultValue: T, logType: LogType = LogType.EnabledHideEncodedString): T {
        // Unlike the suspend version, this single runCatching also covers the provider and
        // serializer lookup, so a failure there also falls back to defaultValue.
        return runCatching {
            if (string.isBlank()) return defaultValue

            val json = KotlinXJsonSerializerProvider.get
            val serializer = json.serializersModule.serializer<T>()
            json.decodeFromString(serializer, string)
        }.getOrElse { exception ->
            // A failure while logging must not keep the default value from being returned
            kotlin.runCatching {
                val encodedString = when (logType) {
                    LogType.Disabled -> null
                    LogType.EnabledHideEncodedString -> ""
                    LogType.EnabledShowEncodedString -> " [$string]"
                }
                encodedString?.let {
                    LoggerFactory.get.error(TAG, "Failed to decode string$it to type [${T::class.java}] - ${exception.stackTraceString}")
                }
            }
            // Returned after logging is attempted, whether or not the logging succeeded.
            defaultValue
        }
    }

    /**
     * Will try to decode the string to the type [T], if it fails it will throw an exception after logging it ([LogType.EnabledHideEncodedString] by default)
     */
    suspend inline fun <reified T> decodeFromStringOrThrow(string: String, logType: LogType = LogType.EnabledHideEncodedString): T {
        return withContext(Dispatchers.Default) {
            // There is no blank check here, so a blank string reaches the decoder and its failure
            // is logged and rethrown.
            kotlin.runCatching {
                val json = KotlinXJsonSerializerProvider.get
                val serializer = json.serializersModule.serializer<T>()
                json.decodeFromString(serializer, string)
            }.onFailure { exception ->
                val encodedString = when (logType) {
                    LogType.Disabled -> null
                    LogType.EnabledHideEncodedString -> ""
                    LogType.EnabledShowEncodedString -> " [$string]"
                }
                encodedString?.let {
                    LoggerFactory.get.error(TAG, "Failed to decode string$it to type [${T::class.java}] - ${exception.stackTraceString}")
                }
            }.run {
                // Rethrows the original decode exception after onFailure has logged it, or returns
                // the decoded value.
                return@withContext getOrThrow()
            }
        }
    }

    /**
     * Blocking version of [decodeFromStringOrThrow]
     */
    inline fun <reified T> decodeFromStringOrThrowBlocking(string: String, logType: LogType = LogType.EnabledHideEncodedString): T {
        return runCatching {
            val json = KotlinXJsonSerializerProvider.get
            val serializer = json.serializersModule.serializer<T>()
            json.decodeFromString(serializer, string)
        }.onFailure { exception ->
            val encodedString = when (logType) {
                LogType.Disabled -> null
                LogType.EnabledHideEncodedString -> ""
                LogType.EnabledShowEncodedString -> " [$string]"
            }
            encodedString?.let {
                LoggerFactory.get.error(TAG, "Failed to decode string$it to type [${T::class.java}] - ${exception.stackTraceString}")
            }
        }.run {
            return getOrThrow()
        }
    }

    /**
     * Will try to decode the string to the type [T], if it fails it will throw an exception after logging it ([LogType.EnabledHideEncodedString] by default)
     */
    suspend fun <T : Any> decodeFromStringOrThrow(type: KClass<T>, string: String, logType: LogType = LogType.EnabledHideEncodedString): T {
        return withContext(Dispatchers.Default) {
            // The serializer lookup sits outside runCatching, so an error from createType or from
            // finding the serializer is thrown without being logged.
            val serializer = serializer(type.createType())
            kotlin.runCatching {
                @Suppress("UNCHECKED_CAST")
                KotlinXJsonSerializerProvider.get.decodeFromString(serializer as KSerializer<T>, string)
            }.onFailure { exception ->
                val encodedString = when (logType) {
                    LogType.Disabled -> null
                    LogType.EnabledHideEncodedString -> ""
                    LogType.EnabledShowEncodedString -> " [$string]"
                }
                encodedString?.let {
                    // The log names the KClass, whereas the blocking counterpart delegates to the
                    // strategy overload and logs the serialName instead.
                    LoggerFactory.get.error(TAG, "Failed to decode string$it to type [${type}] - ${exception.stackTraceString}")
                }
            }.run {
                return@withContext getOrThrow()
            }
        }
    }

    /**
     * Blocking version of [decodeFromStringOrThrow]
     */
    fun <T : Any> decodeFromStringOrThrowBlocking(type: KClass<T>, string: String, logType: LogType = LogType.EnabledHideEncodedString): T {
        // The lookup runs before delegation, so a lookup failure is thrown without being logged.
        return serializer(type.createType()).let {
            @Suppress("UNCHECKED_CAST")
            decodeFromStringOrThrowBlocking(it as KSerializer<T>, string, logType)
        }
    }

    /**
     * Will try to decode the string to the type [T], if it fails it will throw an exception after logging it ([LogType.EnabledHideEncodedString] by default)
     */
    suspend fun <T> decodeFromStringOrThrow(deserializer: DeserializationStrategy<T>, string: String, logType: LogType = LogType.EnabledHideEncodedString): T {
        return withContext(Dispatchers.Default) {
            runCatching {
                // The strategy is used as given, with no lookup in the serializers module.
                KotlinXJsonSerializerProvider.get.decodeFromString(deserializer, string)
            }.onFailure { exception ->
                val encodedString = when (logType) {
                    LogType.Disabled -> null
                    LogType.EnabledHideEncodedString -> ""
                    LogType.EnabledShowEncodedString -> " [$string]"
                }
                encodedString?.let {
                    // The failure is identified by the descriptor's serialName because no KClass
                    // is available in this overload.
                    LoggerFactory.get.error(TAG, "Failed to decode string$it with serializer [${deserializer.descriptor.serialName}] - ${exception.stackTraceString}")
                }
            }.run {
                return@withContext getOrThrow()
            }
        }
    }

    /**
     * Blocking version of [decodeFromStringOrThrow]
     */
    fun <T> decodeFromStringOrThrowBlocking(deserializer: DeserializationStrategy<T>, string: String, logType: LogType = LogType.EnabledHideEncodedString): T {
        return kotlin.runCatching {
            KotlinXJsonSerializerProvider.get.decodeFromString(deserializer, string)
        }.onFailure { exception ->
            val encodedString = when (logType) {
                LogType.Disabled -> null
                LogType.EnabledHideEncodedString -> ""
                LogType.EnabledShowEncodedString -> " [$string]"
            }
            encodedString?.let {
                LoggerFactory.get.error(TAG, "Failed to decode string$it with serializer [${deserializer.descriptor.serialName}] - ${exception.stackTraceString}")
            }
        }.run {
            // Either returns the decoded value or rethrows the decode exception once it has been
            // logged.
            return getOrThrow()
        }
    }

    /**
     * Delegates entirely to the toJsonString extension without switching dispatcher, which allows
     * a value whose static type is unknown to be encoded.
     */
    suspend fun encodeAnyToString(value: Any?): String {
        return value.toJsonString()
    }

    /**
     * Uses [KotlinXJsonSerializerProvider] as default
     */
    suspend inline fun <reified T> encodeToString(value: T): String {
        return withContext(Dispatchers.Default) {
            // Both the serializer lookup and the encoding are left unguarded, so any failure
            // propagates to the caller unlogged.
            val serializer = KotlinXJsonSerializerProvider.get.serializersModule.serializer<T>()
            KotlinXJsonSerializerProvider.get.encodeToString(serializer, value)
        }
    }

    /**
     * Blocking version of [encodeToString]\
     * Uses [KotlinXJsonSerializerProvider] as default
     */
    inline fun <reified T> encodeToStringBlocking(value: T): String {
        val json = KotlinXJsonSerializerProvider.get
        val serializer = json.serializersModule.serializer<T>()
        // Runs on the calling thread and, like the suspend version, does not catch encoding
        // failures.
        return json.encodeToString(serializer, value)
    }
}
