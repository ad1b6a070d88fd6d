/*
 * Keeps four one-time flags that record which retention reports have already been sent, and stores
 * them with the default persistor under one fixed key. The flags live in a single
 * TrackedAnalyticsReports object that is read from storage on first use and then kept in memory.
 * Every read goes to that object. Each marking method sets its flag in memory and then launches a
 * save of the whole object on the app scope, so storage is only read once.
 */
package co.cyranex.cyranex.services.trackedAnalyticsReports.data

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.trackedAnalyticsReports.domain.ITrackedAnalyticsReportsRepository
import co.cyranex.cyranex.services.trackedAnalyticsReports.domain.TrackedAnalyticsReports
import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import kotlinx.coroutines.runBlocking

private const val TAG = "TrackedAnalyticsReportsRepository"

/**
 * Every load and save uses this key, so all four flags are stored and overwritten together as one
 * object.
 */
private const val TRACKED_ANALYTICS_REPORTS_PERSISTENCE_KEY = "TrackedAnalyticsReportsPersistenceKey"

class TrackedAnalyticsReportsRepository(
    private val dataPersistor: ICyranexDataPersistor,
    private val appScopeProvider: IAppScopeProvider
) : ITrackedAnalyticsReportsRepository {

    /**
     * Loaded on the first access of any flag; later reads and writes share this one instance, so
     * readers see a change in memory whether or not its save has finished.
     */
    private val trackedAnalyticsReports: TrackedAnalyticsReports by lazy {
        getTrackedAnalyticsReportsFromPersistor()
    }

    /**
     * runBlocking holds the calling thread until the persistor answers, so the first flag access
     * can block its caller; when nothing is stored under the key, a fresh default object is used
     * instead of null.
     */
    private fun getTrackedAnalyticsReportsFromPersistor(): TrackedAnalyticsReports = runBlocking {
        dataPersistor
            .defaultPersistor
            .get(TrackedAnalyticsReports::class, TRACKED_ANALYTICS_REPORTS_PERSISTENCE_KEY)
            ?: TrackedAnalyticsReports()
    }

    private fun saveTrackedAnalyticsReportsToPersistor(){
        // A failed save ends up here and is only logged together with the current object, so the
        // flag stays set in memory while storage keeps its old value.
        val eventHandler = ConcurrentEventHandler { _, throwable ->
            LoggerFactory.get.error(
                TAG,
                "An exception has occurred while saving tracked analytics reports to persistence [$trackedAnalyticsReports] - $throwable"
            )
        }
        // Writes the entire object, not just the changed flag, and launches the write on the app
        // scope rather than running it inline.
        appScopeProvider.appScope.launchAndForget(eventHandler) {
            dataPersistor
                .defaultPersistor
                .save(trackedAnalyticsReports, TRACKED_ANALYTICS_REPORTS_PERSISTENCE_KEY)
        }
    }

    override val wasRetention3Sessions3DaysReported
        get() = trackedAnalyticsReports.retention3Sessions3DaysWasReported

    override fun retention3Sessions3DaysWasReported(){
        // Set before the save is launched so that the object handed to the persistor already holds
        // the new value; the other three marking methods follow the same order.
        trackedAnalyticsReports.retention3Sessions3DaysWasReported = true
        saveTrackedAnalyticsReportsToPersistor()
    }

    override val wasRetentionFirst3DaysReported
        get() =  trackedAnalyticsReports.retentionFirst3DaysWasReported

    override fun retentionFirst3DaysWasReported(){
        trackedAnalyticsReports.retentionFirst3DaysWasReported = true
        saveTrackedAnalyticsReportsToPersistor()
    }

    override val wasRetentionFirstWeekReported
        get() =  trackedAnalyticsReports.retentionFirstWeekWasReported

    override fun retentionFirstWeekWasReported(){
        trackedAnalyticsReports.retentionFirstWeekWasReported = true
        saveTrackedAnalyticsReportsToPersistor()
    }

    override val wasRetentionFirstMonthReported
        get() =  trackedAnalyticsReports.retentionFirstMonthWasReported

    override fun retentionFirstMonthWasReported(){
        trackedAnalyticsReports.retentionFirstMonthWasReported = true
        saveTrackedAnalyticsReportsToPersistor()
    }
}
