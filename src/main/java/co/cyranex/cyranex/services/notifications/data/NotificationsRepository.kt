/*
 * Holds the ongoing weather notification flag, cached in memory and backed by the default
 * key-value persistor. The first read loads the stored value synchronously, stores it in the cache
 * field and returns it. Later reads return the cached value. Writes update the cache at once and
 * save to the persistor in a fire-and-forget coroutine on the app scope.
 */
package co.cyranex.cyranex.services.notifications.data

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import co.cyranex.persistence.dataPersistor.IKeyValuePersistor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

class NotificationsRepository(
    private val dataPersistor: ICyranexDataPersistor,
    private val appScopeProvider: IAppScopeProvider
) : INotificationsRepository {

    companion object {
        private const val KEY_IS_ONGOING_WEATHER_NOTIFICATION_ACTIVE =
            "is_ongoing_weather_notification_active"
    }

    /**
     * Null means the value has not been loaded or set yet. Once the field holds a value, this
     * instance no longer reads the persistor.
     */
    private var mutableIsOngoingWeatherNotificationEnabled: Boolean? = null

    /**
     * On a cache miss the persisted value is loaded, stored in the field and returned. The loader
     * always yields a non-null Boolean, so the field is filled after the first call.
     */
    override fun isOngoingWeatherNotificationEnabled(): Boolean =
        mutableIsOngoingWeatherNotificationEnabled ?: let { getIsOngoingWeatherNotificationEnabledFromPersistor().let { mutableIsOngoingWeatherNotificationEnabled = it ; it }
        }

    override fun setIsNotificationsEnabled(isNotificationsEnabled: Boolean) {
        // The cache is set before the save is launched, so reads made before the save finishes
        // already see the new value.
        mutableIsOngoingWeatherNotificationEnabled = isNotificationsEnabled
        appScopeProvider.appScope.launchAndForget(Dispatchers.Default) {
            dataPersistor.defaultPersistor.save(
                isNotificationsEnabled,
                KEY_IS_ONGOING_WEATHER_NOTIFICATION_ACTIVE
            )
        }
    }

    private fun getIsOngoingWeatherNotificationEnabledFromPersistor(): Boolean =
        runBlocking {
            val rawValue = dataPersistor.defaultPersistor
                .getAsString(KEY_IS_ONGOING_WEATHER_NOTIFICATION_ACTIVE)
            // A null raw value becomes false. Blank text and undecodable text, such as "yes",
            // become null and then false, and undecodable text is logged first. Stored "true"
            // decodes to true.
            val value: Boolean? = if (rawValue == null) null else try {
                withContext(Dispatchers.Default) {
                    // Decoding failures are logged without the raw value and fall back to null
                    try {
                        if (rawValue.isBlank()) null
                        else try {
                            KotlinXJsonSerializerProvider.get.decodeFromString<Boolean?>(rawValue)
                        } catch (e: Throwable) {
                            LoggerFactory.get.error(
                                "JsonSerializer",
                                "Failed to decode string to type [${Boolean::class.javaObjectType}] - ${e.stackTraceString}"
                            )
                            throw e
                        }
                    } catch (e: Throwable) {
                        null
                    }
                }
            } catch (e: Exception) {
                // Exceptions that escape the decoding block are rethrown wrapped in the
                // persistor's exception type.
                throw IKeyValuePersistor.KeyValuePersistorException(e)
            }
            value ?: false
        }
}
