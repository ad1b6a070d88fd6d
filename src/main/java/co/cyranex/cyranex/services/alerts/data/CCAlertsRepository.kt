/*
 * Fetches enabled alerts through Firebase function calls and returns them either as LiveData of
 * StatefulData lists or as plain lists from suspending calls. The coordinate and alert type
 * filters are optional and can be combined. Updating an alert sends an update call and then
 * reloads the personal feed. The one piece of shared state is whether the user dismissed the info
 * header: it is kept in memory and backed by the default persistor, which is read only on the
 * first query and written each time the user dismisses the header.
 */
package co.cyranex.cyranex.services.alerts.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.cyranex.cyranex.services.alerts.data.calls.GetAlertsCall
import co.cyranex.cyranex.services.alerts.data.calls.UpdateAlertCall
import co.cyranex.cyranex.services.alerts.domain.AlertStatus
import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.alerts.domain.ICCAlertsRepository
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.firebase.FirebaseNoResultsException
import co.cyranex.cyranex.services.firebase.IFirebaseFunctionsManager
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedUseCase
import co.cyranex.cyranex.utils.extensions.whenDone
import co.cyranex.core.common.Coordinate
import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.map
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import kotlinx.coroutines.runBlocking

internal class CCAlertsRepository(
    private val firebaseFunctionsManager: IFirebaseFunctionsManager,
    private val dataPersistor: ICyranexDataPersistor,
    private val appScopeProvider: IAppScopeProvider,
    private val personalFeedUseCase: IPersonalFeedUseCase,
) :
    ICCAlertsRepository {
    /**
     * Stays null until the first read or dismissal; after that it answers every read without
     * touching persistence.
     */
    private var didUserDismissedInfoHeader: Boolean? = null

    //region methods
    override fun getAlerts(coordinate: Coordinate?): LiveData<StatefulData<List<CCAlert>>> =
        GetAlertsCall(AlertStatus.Enabled, coordinate).let { call ->
            firebaseFunctionsManager
                .call(call)
                .map { it.alerts }
        }

    /**
     * Waits for the Firebase result; the LiveData overloads instead report progress and errors
     * through StatefulData.
     */
    override suspend fun getAlertsSuspending(coordinate: Coordinate?): List<CCAlert> = GetAlertsCall(AlertStatus.Enabled, coordinate).let {
        firebaseFunctionsManager.suspendingCall(it).alerts
    }

    override fun getAlerts(coordinate: Coordinate, alertType: AlertType): LiveData<StatefulData<List<CCAlert>>> =
        GetAlertsCall(AlertStatus.Enabled, coordinate, alertType).let { call ->
            firebaseFunctionsManager
                .call(call)
                .map { it.alerts }
        }

    override fun getAlerts(alertType: AlertType): LiveData<StatefulData<List<CCAlert>>> =
        GetAlertsCall(AlertStatus.Enabled, alertType = alertType).let { call ->
            firebaseFunctionsManager
                .call(call)
                .map { it.alerts }
        }

    override suspend fun getAlertsSuspending(alertType: AlertType): List<CCAlert> =
        GetAlertsCall(AlertStatus.Enabled, alertType = alertType).let { call ->
            firebaseFunctionsManager
                .suspendingCall(call)
                .alerts
        }

    /**
     * Reduces the filtered query to a single alert: an empty result becomes an error, and for
     * several matches only the first is emitted.
     */
    override fun getAlert(coordinate: Coordinate, alertType: AlertType): LiveData<StatefulData<CCAlert>> {
        return MediatorLiveData<StatefulData<CCAlert>>().also { mediatorLiveData ->
            val call = GetAlertsCall(AlertStatus.Enabled, coordinate, alertType)
            val liveData = firebaseFunctionsManager
                .call(call)
                .map { it.alerts }

            mediatorLiveData.addSource(liveData) { data ->
                when (data) {
                    is StatefulData.Success -> when {
                        // An empty success counts as a failure, so observers receive a
                        // FirebaseNoResultsException that carries the function name and payload
                        // for diagnosis.
                        data.data.isEmpty() -> mediatorLiveData.putError(
                            FirebaseNoResultsException(
                                functionCallName = call.firebaseFunctionName,
                                data = call.data
                            )
                        )
                        else -> mediatorLiveData.putData(data.data.first())
                    }
                    is StatefulData.Error -> mediatorLiveData.putError(data.throwable)
                    is StatefulData.Loading -> {
                    }
                }
            }
        }
    }

    override fun setAlert(alert: CCAlert) {
        // The feed reload is registered as the callback passed to whenDone on the update call, so
        // it is chained to that call's completion.
        firebaseFunctionsManager.call(UpdateAlertCall(alert)).whenDone {
            personalFeedUseCase.loadPersonalFeed()
        }
    }

    override suspend fun setAlertSuspending(alert: CCAlert) {
        firebaseFunctionsManager.suspendingCall(
            UpdateAlertCall(alert)
        )
        // The feed reloads only after the update call returns; if the call throws, the reload is
        // skipped and the exception reaches the caller.
        personalFeedUseCase.loadPersonalFeed()
    }

    override fun setUserDismissedInfoHeader() {
        // The memory flag is set before the save starts, so later reads return true for the rest
        // of this instance even if persisting fails.
        this.didUserDismissedInfoHeader = true

        // A failed save is only logged, so the caller is never told about it.
        val exceptionHandler = ConcurrentEventHandler { _, throwable ->
            LoggerFactory.get
                .error("CCAlertsRepository", "An exception has occurred while saving did user dismissed forecast watcher events info header to persistence - $throwable")
        }
        // Runs on the app-wide scope, so the save is not tied to the caller's lifecycle.
        appScopeProvider.appScope.launchAndForget(
            context = exceptionHandler
        ) {
            dataPersistor
                .defaultPersistor
                .save(true, DID_USER_DISMISSED_FORECAST_WATCHER_EVENTS_INFO_HEADER)
        }
    }

    override fun didUserDismissedInfoHeader(): Boolean {
        // Example: on the first call the field is null, so the persistor is read; if no value is
        // stored, false is cached and returned, and later calls return false from memory.
        return this.didUserDismissedInfoHeader ?: run {
            val value = this.getDidUserDismissedInfoHeaderFromPersistor()
            this.didUserDismissedInfoHeader = value
            value
        }
    }

    /**
     * runBlocking blocks the calling thread until the persistor read finishes, because this
     * interface method is not suspending.
     */
    private fun getDidUserDismissedInfoHeaderFromPersistor() = runBlocking {
        dataPersistor
            .defaultPersistor
            .get(Boolean::class, DID_USER_DISMISSED_FORECAST_WATCHER_EVENTS_INFO_HEADER) ?: false
    }
    //endregion

    private companion object {
        /**
         * The persistence key under which the dismissal flag is stored, shared by the save and the
         * read.
         */
        private const val DID_USER_DISMISSED_FORECAST_WATCHER_EVENTS_INFO_HEADER = "didUserDismissedForecastWatcherEventsInfoHeader"
    }
}
