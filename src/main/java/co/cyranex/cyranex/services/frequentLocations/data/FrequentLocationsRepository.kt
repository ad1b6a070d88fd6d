/*
 * Keeps a queue of recent locations in memory and mirrors it to persistent storage under one fixed
 * key. The queue is built lazily on first access by a blocking load from the persistor, and falls
 * back to an empty queue with a maximum of 30 elements when nothing is stored or the load throws.
 * Each update appends a location, then launches a background save of a snapshot of the whole
 * queue. Before launching, it cancels any save that is still active.
 */
package co.cyranex.cyranex.services.frequentLocations.data

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.frequentLocations.domain.IFrequentLocationsRepository
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.persistence.load
import co.cyranex.cyranex.services.persistence.save
import co.cyranex.cyranex.utils.SizeRestrictedQueue
import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import java.util.Queue

private const val MAX_LOCATIONS_TO_SAVE = 30

private const val TAG = "FrequentLocationsRepository"

class FrequentLocationsRepository(
        private val appScopeProvider: IAppScopeProvider,
        private val dataPersistor: ICyranexDataPersistor
) : IFrequentLocationsRepository {

    /**
     * Holds the latest launched save so the next update can cancel it; it is null until the first
     * update.
     */
    private var savingToPersistenceJob: Job? = null

    /**
     * The first read blocks the reading thread on the persistence load; later reads return the
     * same queue instance.
     */
    override val locationQueue: Queue<Location> by lazy { getInitialLocationQueue() }

    override fun updateLocationQueueWith(location: Location) {
        // The location is added before the save is launched, so the saved snapshot includes it.
        locationQueue.add(location)
        saveLocationQueueToPersistence()
    }

    private fun saveLocationQueueToPersistence() {
        cancelActiveJob()
        val exceptionHandler = ConcurrentEventHandler(
                exceptionHandler = { _, e ->
                    LoggerFactory.get.error(
                            tag = TAG,
                            message = "An exception has occurred while saving frequent location queue to persistence - $e"
                    )
                }
        )
        savingToPersistenceJob = appScopeProvider.appScope.launchAndForget(exceptionHandler) {
            dataPersistor.save(
                    value = locationQueue.toList(),
                    key = FREQUENT_LOCATION_QUEUE_PERSISTENCE_KEY
            )
        }
    }

    private fun getInitialLocationQueue()  = runBlocking {
        try {
            // A null result, meaning nothing is stored under the key, falls through to the empty
            // queue after the elvis operator.
            dataPersistor.load<List<Location>>(key = FREQUENT_LOCATION_QUEUE_PERSISTENCE_KEY)?.let {
                SizeRestrictedQueue<Location>(
                        maximumNumberOfElements = MAX_LOCATIONS_TO_SAVE
                ).apply {
                    addAll(it)
                }
            } ?: SizeRestrictedQueue(maximumNumberOfElements = MAX_LOCATIONS_TO_SAVE)
        } catch (e: Throwable) {
            // Any failure is logged and replaced by an empty queue, so the lazy property still
            // yields a queue.
            LoggerFactory.get.error(
                    tag = TAG,
                    message = "An exception has occurred while getting frequent location queue from persistence - $e"
            )
            SizeRestrictedQueue(maximumNumberOfElements = MAX_LOCATIONS_TO_SAVE)
        }
    }

    private fun cancelActiveJob() {
        savingToPersistenceJob?.let {
            // Only an active job is cancelled; a finished or already cancelled job is left as it
            // is.
            if (it.isActive) {
                it.cancel()
            }
        }
    }

    companion object {
        const val FREQUENT_LOCATION_QUEUE_PERSISTENCE_KEY = "FrequentLocationQueuePersistenceKey"
    }
}
