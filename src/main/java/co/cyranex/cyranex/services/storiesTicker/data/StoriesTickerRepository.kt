/*
 * Counts how many in-app stories appeared since the client last reset the count. The current total
 * comes from the in-app content metadata, and the count the client already knows is loaded from
 * persistence. A MediatorLiveData subtracts one from the other whenever either source changes.
 * loadNewStoriesCountIfNeeded must run before any count is emitted. resetNewStoriesCount makes the
 * known count equal to the total and saves it in the background.
 */
package co.cyranex.cyranex.services.storiesTicker.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.inAppContent.domain.IInAppContentRepository
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.storiesTicker.domain.IStoriesTickerRepository
import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.persistence.dataPersistor.get
import co.cyranex.statefulLiveData.core.map
import co.cyranex.statefulLiveData.core.mapToLiveData
import java.util.concurrent.CancellationException

private const val TAG = "StoriesTickerRepository"

private const val TOTAL_STORIES_COUNT_KNOWN_TO_CLIENT_PERSISTENCE_KEY = "TotalStoriesCountKnownToClient"

class StoriesTickerRepository(
        private val dataPersistor: ICyranexDataPersistor,
        private val getInAppContentRepository: IInAppContentRepository,
        private val appScopeProvider: IAppScopeProvider
) : IStoriesTickerRepository {

    /**
     * Logs any exception thrown by the background save under TAG.
     */
    private val totalStoriesCountSavingEventHandler = createTotalStoriesCountSavingEventHandler()

    /**
     * Stays null until it is loaded from persistence or reset, and while it is null
     * newStoriesCount emits nothing.
     */
    private val totalStoriesCountKnownToClient = MutableLiveData<Int?>()

    /**
     * Null when there is no metadata or it has no totalCount.
     */
    private val totalStoriesCount: LiveData<Int?> =
            getInAppContentRepository.getInAppContentMetadata().map { it?.totalCount }.mapToLiveData()

    /**
     * Each source callback pairs the changed value with the other source's current value.
     */
    override val newStoriesCount = MediatorLiveData<Int>().apply {
        addSource(totalStoriesCountKnownToClient) {
            calculateNewStoriesCount(totalStoriesCountKnownToClientValue = it,
                    totalStoriesCountValue = totalStoriesCount.value)
        }
        addSource(totalStoriesCount) {
            calculateNewStoriesCount(totalStoriesCountKnownToClientValue = totalStoriesCountKnownToClient.value,
                    totalStoriesCountValue = it)
        }
    }



    private fun calculateNewStoriesCount(totalStoriesCountKnownToClientValue: Int?,
                                         totalStoriesCountValue: Int?) {

        // Emits only when both counts are known. For example, a total of 12 and a known count of 9
        // gives 3. The difference is not clamped, so a total below the known count gives a
        // negative number.
        if (totalStoriesCountKnownToClientValue != null && totalStoriesCountValue != null) {
            newStoriesCount.postValue(totalStoriesCountValue - totalStoriesCountKnownToClientValue)
        }
    }

    private fun createTotalStoriesCountSavingEventHandler(): ConcurrentEventHandler {
        return ConcurrentEventHandler(
                exceptionHandler = { _, exception ->
                    LoggerFactory.get.error(
                            TAG,
                            "An exception has occurred while saving total stories count known to client to persistence - $exception"
                    )
                }
        )
    }

    /**
     * Falls back to 0 both when nothing is stored and when the read throws, so on a first launch
     * every story counts as new.
     */
    private suspend fun getTotalStoriesCountKnownToClientFromPersistence(): Int {
        return try {
            val persistor = dataPersistor.defaultPersistor
            persistor.get<Int>(TOTAL_STORIES_COUNT_KNOWN_TO_CLIENT_PERSISTENCE_KEY)
                    ?: 0
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still cancels, rather than having
            // the catch-all treat it as a read failure.
            throw exception
        } catch (exception: Exception) {
            LoggerFactory.get.error(
                    TAG,
                    "An exception has occurred while getting total stories count known to client from persistence - $exception"
            )
            0
        }
    }

    private fun saveTotalStoriesCountKnownToClientToPersistence(totalStoriesCountKnownToClientValue: Int) {
        // The save runs on the app-wide scope and nothing waits for it, so it outlives the caller
        // and its errors go to the handler.
        appScopeProvider.appScope.launchAndForget(totalStoriesCountSavingEventHandler) {
            val persistor = dataPersistor.defaultPersistor
            persistor.save(
                    value = totalStoriesCountKnownToClientValue,
                    key = TOTAL_STORIES_COUNT_KNOWN_TO_CLIENT_PERSISTENCE_KEY
            )
        }
    }

    override suspend fun loadNewStoriesCountIfNeeded() {
        // Persistence is read only while no known count is set, so a count that was already loaded
        // or reset is not overwritten.
        if (totalStoriesCountKnownToClient.value != null) {
            return
        }

        totalStoriesCountKnownToClient.postValue(getTotalStoriesCountKnownToClientFromPersistence())
    }

    override fun resetNewStoriesCount() {
        // With no total available yet, nothing is reset or saved.
        val value = totalStoriesCount.value
                ?: return

        // Setting the known count equal to the total drives newStoriesCount to 0 through the
        // mediator. Saving the same value keeps the count after a restart.
        totalStoriesCountKnownToClient.postValue(value)
        saveTotalStoriesCountKnownToClientToPersistence(value)
    }
}
