package co.cyranex.cyranex.services.personalFeed.data

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.persistence.load
import co.cyranex.cyranex.services.persistence.save
import co.cyranex.cyranex.services.personalFeed.domain.APersonalFeedItem
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedRepository
import co.cyranex.cyranex.services.personalFeed.domain.PersonalFeedData
import co.cyranex.cyranex.utils.MutableStatefulFlow
import co.cyranex.cyranex.utils.mapSuccess
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/**
 * Log tag; private to this file, so other files cannot use it.
 */
private const val TAG = "PersonalFeedRepository"

private const val READ_PERSONAL_FEED_ITEMS_PERSISTENCE_KEY = "ReadPersonalFeedItemsPersistenceKey"

/**
 * Holds the last loaded feed. An item is unread until a feed holding it is marked as read; the
 * keys of the read items (their hash, else their id) are persisted.
 */
internal class PersonalFeedRepository(
    private val api: IPersonalFeedApi,
    private val dataPersistor: ICyranexDataPersistor,
    private val appScopeProvider: IAppScopeProvider
) : IPersonalFeedRepository {

    override val personalFeed = MutableStatefulFlow<PersonalFeedData>(StatefulData.Loading())

    // Null until the persisted keys have been read.
    private val readItemKeys = MutableStateFlow<Set<String>?>(null)

    override val unreadPersonalFeedItems: Flow<StatefulData<List<APersonalFeedItem>?>> =
        combine(personalFeed, readItemKeys.filterNotNull()) { personalFeedData, readKeys ->
            when (personalFeedData) {
                is StatefulData.Success ->
                    StatefulData.Success(personalFeedData.data.items.filter { it.readKey !in readKeys })
                is StatefulData.Error -> StatefulData.Error(personalFeedData.throwable)
                else -> StatefulData.Loading()
            }
        }

    override val unreadCount: Flow<StatefulData<Int?>> = unreadPersonalFeedItems.mapSuccess { it?.size }

    init {
        appScopeProvider.appScope.launchAndForget {
            val persistedKeys = try {
                dataPersistor.load<Set<String>>(READ_PERSONAL_FEED_ITEMS_PERSISTENCE_KEY)
            } catch (e: Throwable) {
                LoggerFactory.get.error(TAG, "Failed to load read personal feed items - $e")
                null
            }
            // Items marked as read meanwhile are kept.
            readItemKeys.value = persistedKeys.orEmpty() + readItemKeys.value.orEmpty()
        }
    }

    override fun loadPersonalFeed() {
        appScopeProvider.appScope.launchAndForget {
            personalFeed.value = try {
                StatefulData.Success(PersonalFeedData(api.getPersonalFeed()))
            } catch (e: Throwable) {
                LoggerFactory.get.error(TAG, "Failed to load personal feed - $e")
                StatefulData.Error(e)
            }
        }
    }

    override fun markPersonalFeedAsRead(personalFeedData: PersonalFeedData) {
        val readKeys = readItemKeys.value.orEmpty() + personalFeedData.items.map { it.readKey }
        readItemKeys.value = readKeys
        appScopeProvider.appScope.launchAndForget {
            try {
                dataPersistor.save(readKeys, READ_PERSONAL_FEED_ITEMS_PERSISTENCE_KEY)
            } catch (e: Throwable) {
                LoggerFactory.get.error(TAG, "Failed to save read personal feed items - $e")
            }
        }
    }

    private val APersonalFeedItem.readKey: String
        get() = hash ?: id ?: "${type}_${time.time}"
}
