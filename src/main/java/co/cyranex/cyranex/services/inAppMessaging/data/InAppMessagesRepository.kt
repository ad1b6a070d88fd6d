/*
 * Keeps the single in-app message the UI should show: it is fetched from the API and filtered
 * against what the user has already interacted with. On construction it starts an async load of
 * the persisted interacted ids and the marketing limit. Both loadInAppMessages and
 * userInteractedWithMessage await that load before touching this state. Loading posts the first
 * message that is neither already interacted with nor a marketing message while the limit
 * timestamp still lies ahead, or posts null when the session's last push was marketing.
 * Interaction clears the posted message, records its id and, for a marketing message, moves the
 * limit forward, saving each change in fire-and-forget coroutines.
 */
package co.cyranex.cyranex.services.inAppMessaging.data

import androidx.lifecycle.MutableLiveData
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.inAppMessaging.domain.IInAppMessagesRepository
import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessage
import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessageContentType
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.pushNotifications.domain.IPushNotificationsUseCase
import co.cyranex.cyranex.services.pushNotifications.domain.PushContentType
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.utils.extensions.notContains
import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.addDay
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import co.cyranex.persistence.dataPersistor.IKeyValuePersistor
import co.cyranex.statefulLiveData.core.putValue
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

private const val MARKETING_MESSAGE_LIMIT_PERSISTENCE_KEY = "marketingMessageLimit"
private const val INTERACTED_MESSAGES_IDS_PERSISTENCE_KEY = "interactedMessagesIdsPersistenceKey"

private const val TAG = "InAppMessagesRepository"

class InAppMessagesRepository(
    private val appScopeProvider: IAppScopeProvider,
    private val getInAppMessagesApi: IGetInAppMessagesApi,
    private val dataPersistor: ICyranexDataPersistor,
    private val pushIPushNotificationsUseCase: IPushNotificationsUseCase
) : IInAppMessagesRepository {

    private val loadInApMessagesEventHandler = createLoadInAppMessagesEventHandler()
    private val loadMessageMetadataEventHandler = createLoadMessagesMetadataEventHandler()
    private val saveInteractedMessageIdsEventHandler = createSaveInteractedMessageIdsEventHandler()
    private val saveMarketingMessageLimitEventHandler = createSaveMarketingMessageLimitEventHandler()

    /**
     * Synchronized because it is written by the metadata load and by interaction coroutines on
     * Default while the filter reads it from other threads.
     */
    private val interactedMessagesIds =
        Collections.synchronizedSet(mutableSetOf<String>())

    /**
     * Epoch milliseconds until which marketing messages are suppressed; null means no limit is
     * active.
     */
    private var marketingMessageLimit : Long? = null

    /**
     * Started during construction, so declaration order matters: the set and the limit above
     * already exist when the coroutine runs. It is awaited as a completion signal only.
     */
    private val deferredMessagessMetadataInitLoad = getInteractedMessagesIdsAsync()

    override val inAppMessage = MutableLiveData<InAppMessage?>()

    override fun loadInAppMessages() {
        // Runs on IO for the network call; exceptions reaching the added handler are logged, and
        // in that case no new value is posted.
        appScopeProvider.appScope.launchAndForget(Dispatchers.IO + loadInApMessagesEventHandler) {
            // Don't display messages when the session's last push was a marketing one
            if (pushIPushNotificationsUseCase.getSessionLastPushContentType() == PushContentType.Marketing) {
                inAppMessage.putValue(null)
                return@launchAndForget
            }

            // Waits for the persisted ids and limit so already-seen messages are not shown; if
            // that load failed, await rethrows and this launch ends in its handler.
            deferredMessagessMetadataInitLoad.await()
            val newInAppMessages = getInAppMessagesApi.getInAppMessages().messages
            filterMessages(newInAppMessages)
        }
    }

    override fun userInteractedWithMessage(messageId: String) {
        // Captured before clearing so recordMarketingMessageIfNeeded can still tell whether the
        // dismissed message was marketing.
        val currentInAppMessageValue = inAppMessage.value

        // Cleared straight away, so the message disappears without waiting for the save
        // coroutines.
        inAppMessage.putValue(null)

        appScopeProvider.appScope.launchAndForget(
            Dispatchers.Default + saveInteractedMessageIdsEventHandler
        ) {
            deferredMessagessMetadataInitLoad.await()

            // Adds a set made of messageId plus the current ids back into the set, so the net
            // change is that messageId is added; a duplicate id leaves it unchanged.
            interactedMessagesIds.addAll(mutableSetOf(messageId).apply {
                addAll(
                    interactedMessagesIds
                )
            })

            saveInteractedMessageId()
            recordMarketingMessageIfNeeded(currentInAppMessageValue)
        }
    }

    /**
     * Posts the first eligible message in API order, or null when none qualifies or the list is
     * empty.
     */
    private suspend fun filterMessages(newInAppMessages: List<InAppMessage>) {
        return withContext(Dispatchers.Default) {
            // Copied to a local so the nullable mutable property can be smart-cast and read once
            // for the whole filter.
            val marketingMessageLimit = marketingMessageLimit
            // With a limit of 1000 and now at 900, before is true and marketing is skipped; at
            // exactly 1000 it is false and marketing is allowed again.
            val limitReached = marketingMessageLimit != null && SystemDate.now().before(Date(marketingMessageLimit))

            inAppMessage.putValue(
                newInAppMessages.firstOrNull { message ->
                    // Skip marketing messages if the user interacted with one in the last day
                    if (message.contentType == InAppMessageContentType.Marketing &&
                        limitReached
                    ) {
                        return@firstOrNull false
                    }
                    // Skip messages the user already interacted with
                    return@firstOrNull interactedMessagesIds.notContains(message.id)
                })
        }
    }

    /**
     * Replaces the in-memory ids and limit with the persisted values.
     */
    private fun getInteractedMessagesIdsAsync(): Deferred<Unit> {
        return appScopeProvider.appScope.async(
            Dispatchers.Default + loadMessageMetadataEventHandler
        ) {
            // A missing key, blank value or undecodable JSON all fall back to an empty set.
            interactedMessagesIds.clearAndAddAll(
                dataPersistor.defaultPersistor
                    .getAsString(interactedMessagesIdsPersistenceKey)
                    ?.decodeJson<Collection<String>>()
                    ?: emptySet()
            )

            val marketingMessageLimitString = dataPersistor.defaultPersistor
                .getAsString(marketingMessageLimitPersistenceKey)

            if (marketingMessageLimitString == null) {
                marketingMessageLimit = null
                return@async
            }

            // An undecodable stored value also leaves the limit null, which disables suppression.
            marketingMessageLimit = marketingMessageLimitString.decodeJson<Long>()
        }
    }

    // Decodes a persisted JSON string; blank or undecodable content yields null
    private suspend inline fun <reified T : Any> String.decodeJson(): T? {
        // Inline and reified so decodeFromString and T::class get the real type; an Exception
        // escaping withContext itself is rethrown wrapped in KeyValuePersistorException, while
        // decode failures are logged and become null.
        val encodedString = this
        try {
            return withContext(Dispatchers.Default) {
                if (encodedString.isBlank()) {
                    return@withContext null
                }
                try {
                    KotlinXJsonSerializerProvider.get.decodeFromString<T?>(encodedString)
                } catch (e: Throwable) {
                    LoggerFactory.get.error(
                        "JsonSerializer",
                        "Failed to decode string to type [${T::class.java}] - ${e.stackTraceString}"
                    )
                    null
                }
            }
        } catch (e: Exception) {
            throw IKeyValuePersistor.KeyValuePersistorException(e)
        }
    }

    private fun saveInteractedMessageId() {
        // Saves the shared set as it is when the coroutine runs, so ids added in between are
        // included.
        appScopeProvider.appScope.launchAndForget(saveInteractedMessageIdsEventHandler) {
            dataPersistor.defaultPersistor
                .save(
                    value = interactedMessagesIds,
                    key = interactedMessagesIdsPersistenceKey
                )
        }
    }

    /**
     * Only a marketing message moves the limit; a null or non-marketing message leaves it
     * unchanged.
     */
    private fun recordMarketingMessageIfNeeded(currentInAppMessage: InAppMessage?) {
        if (currentInAppMessage?.contentType == InAppMessageContentType.Marketing) {
            // Stores the addDay result as epoch milliseconds, which filterMessages compares
            // against the current time.
            marketingMessageLimit = SystemDate.now().addDay().time

            saveMarketingMessageLimit()
        }
    }

    private fun saveMarketingMessageLimit() {
        // Writes the field when the coroutine runs, so a later update before then is what gets
        // saved.
        appScopeProvider.appScope.launchAndForget(saveMarketingMessageLimitEventHandler) {
            dataPersistor.defaultPersistor
                .save(
                    value = marketingMessageLimit,
                    key = marketingMessageLimitPersistenceKey
                )
        }
    }

    /**
     * Logs loading failures under the repository's name so that they do not propagate.
     */
    private fun createLoadInAppMessagesEventHandler(): ConcurrentEventHandler {
        return ConcurrentEventHandler(exceptionHandler = { _, throwable ->
            LoggerFactory.get.error("InAppMessagesRepository", "An exception occurred while loading in app messages - $throwable")
        })
    }

    private fun createLoadMessagesMetadataEventHandler(): ConcurrentEventHandler {
        return ConcurrentEventHandler(exceptionHandler = { _, throwable ->
            LoggerFactory.get.error("InAppMessagesRepository", "An exception occurred while loading messages metadata - $throwable")
        })
    }

    private fun createSaveInteractedMessageIdsEventHandler(): ConcurrentEventHandler {
        return ConcurrentEventHandler(exceptionHandler = { _, throwable ->
            LoggerFactory.get.error("InAppMessagesRepository", "An exception occurred while saving interacted message ids - $throwable")
        })
    }

    private fun createSaveMarketingMessageLimitEventHandler(): ConcurrentEventHandler {
        return ConcurrentEventHandler(exceptionHandler = { _, throwable ->
            LoggerFactory.get.error("InAppMessagesRepository", "An exception occurred while saving marketing message limit - $throwable")
        })
    }

    /**
     * Keys under which the id set and the limit are stored; reads and writes must use the same key
     * for the values to survive restarts.
     */
    companion object {
        const val marketingMessageLimitPersistenceKey = "marketingMessageLimit"
        const val interactedMessagesIdsPersistenceKey = "interactedMessagesIdsPersistenceKey"
    }
}
