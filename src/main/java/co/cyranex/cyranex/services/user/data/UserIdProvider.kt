/*
 * Supplies a user id string that is worked out once, on the first request. It reads a JSON-encoded
 * string from the default persistor. If nothing usable is found, it makes a random UUID with a
 * suffix and saves it in the background. The chosen id is then added to the logger context and set
 * as the Crashlytics user id. Later calls return the cached value.
 */
package co.cyranex.cyranex.services.user.data

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.user.domain.IUserIdProvider
import co.cyranex.cyranex.utils.RandomUtils
import co.cyranex.cyranex.utils.runBlockingSupervised
import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import co.cyranex.persistence.dataPersistor.IKeyValuePersistor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

private const val userIdKey = "UserIdPersistenceKey"
/**
 * Appended to every generated id, so a UUID u becomes "u_A".
 */
private const val userIdPostfix = "_A"

class UserIdProvider(
    private val appScopeProvider: IAppScopeProvider,
    private val dataPersistor: ICyranexDataPersistor,
) : IUserIdProvider {

    /**
     * Kotlin's lazy is synchronized by default, so lookup, logging and any generation run once
     * even when the first callers arrive at the same time. If retrieval throws, the next call
     * tries again.
     */
    private val lazyUserId: String by lazy {
        retrieveUserId()
    }

    override fun getUserId(): String = lazyUserId

    private fun retrieveUserId(): String {
        // Generation happens when the key is absent and also when the stored value is blank, fails
        // to decode, or decodes to JSON null. Each of these yields null here.
        val userId = getUserIdFromPersistor() ?: generateUserId()
        LoggerFactory.get.addToContext(
            parameters = mapOf("userId" to userId)
        )
        FirebaseCrashlytics.getInstance().setUserId(userId)
        return userId
    }

    private fun getUserIdFromPersistor(): String? {
        return runBlockingSupervised {
            val persistedString = dataPersistor.defaultPersistor.getAsString(userIdKey)
                ?: return@runBlockingSupervised null
            try {
                withContext(Dispatchers.Default) {
                    // Fixed to hide mode, so the when below always yields "" and a failure log
                    // never contains the stored string.
                    val logType = JsonSerializer.LogType.EnabledHideEncodedString
                    var decoded: String? = null
                    // Decoding failures are logged and swallowed, leaving the default (null)
                    try {
                        if (persistedString.isBlank()) {
                            return@withContext decoded
                        }
                        try {
                            // The stored value is a JSON string literal: "abc_A" with its quotes
                            // decodes to abc_A.
                            decoded = KotlinXJsonSerializerProvider.get.decodeFromString(
                                String.serializer().nullable,
                                persistedString
                            )
                        } catch (e: Throwable) {
                            val encodedStringDescription = when (logType) {
                                JsonSerializer.LogType.Disabled -> null
                                JsonSerializer.LogType.EnabledHideEncodedString -> ""
                                JsonSerializer.LogType.EnabledShowEncodedString -> " [$persistedString]"
                            }
                            if (encodedStringDescription != null) {
                                val typeDescription = " to type [${String::class.java}]"
                                LoggerFactory.get.error(
                                    "JsonSerializer",
                                    "Failed to decode string$encodedStringDescription$typeDescription - ${e.stackTraceString}"
                                )
                            }
                            // This rethrow is caught by the empty handler just below, so a
                            // decoding failure ends with decoded still null.
                            throw e
                        }
                    } catch (e: Throwable) {
                    }
                    decoded
                }
            } catch (e: Exception) {
                throw IKeyValuePersistor.KeyValuePersistorException(e)
            }
        }
    }

    private fun generateUserId(): String {
        val userId: String = RandomUtils.generateRandomUUId() + userIdPostfix
        // The save is launched without waiting, so the id is returned before it is persisted. A
        // failed save is only logged, and a later read from persistence would then find no id and
        // generate a new one.
        setUserIdToPersistor(userId)
        return userId
    }

    private fun setUserIdToPersistor(userId: String) {
        appScopeProvider.appScope.launchAndForget(
            ConcurrentEventHandler(
                exceptionHandler = { _, throwable ->
                    LoggerFactory.get.error(
                        "UserIdProvider",
                        "An exception has occurred while saving user id to persistence [$userId] - $throwable"
                    )
                }
            )
        ) {
            dataPersistor.defaultPersistor.save(
                value = userId,
                key = userIdKey,
            )
        }
    }
}
