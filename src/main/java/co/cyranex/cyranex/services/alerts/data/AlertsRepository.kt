/*
 * Keeps an in-memory map from alert type to descriptors, filled from ccAlertsRepository and
 * exposed as flows. Adding or removing an alert updates the map at once, then sends the change to
 * a Firebase function on the app scope. After the remote call it reloads from remote if a load was
 * running or none had started, and it always reloads on failure. hasInitialData starts as Loading,
 * turns Success after the first load and turns Error only if a load fails before any success. Each
 * new load cancels the previous one and waits for it to finish before it starts.
 */
package co.cyranex.cyranex.services.alerts.data

import co.cyranex.cyranex.services.alerts.data.calls.AddForecastTrackingAlertCall
import co.cyranex.cyranex.services.alerts.data.calls.DisableForecastTrackingAlertCall
import co.cyranex.cyranex.services.alerts.domain.AlertDescriptor
import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.alerts.domain.ForecastTrackerAlertDescriptor
import co.cyranex.cyranex.services.alerts.domain.IAlertsRepository
import co.cyranex.cyranex.services.alerts.domain.ICCAlertsRepository
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.firebase.IFirebaseFunctionsManager
import co.cyranex.cyranex.utils.MutableStatefulFlow
import co.cyranex.core.common.Coordinate
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

private const val TAG = "AlertsRepository"

class AlertsRepository(
    private val appScopeProvider: IAppScopeProvider,
    private val ccAlertsRepository: ICCAlertsRepository,
    private val firebaseFunctionsManager: IFirebaseFunctionsManager
) : IAlertsRepository {

    /**
     * The most recent load job, or null until the first load is requested. It is read both to
     * order loads and to decide whether an edit must trigger a refresh.
     */
    private var loadAllAlertsFromRemoteJob: Job? = null

    /**
     * The local record of alerts. The map is always replaced with a new map and never changed in
     * place, so each edit is seen as a new StateFlow value.
     */
    private val alertTypeToDescriptorsFlow =
        MutableStateFlow<Map<AlertType, List<AlertDescriptor>>>(
            mapOf()
        )

    /**
     * Once Success, this stays Success, because later load failures return before overwriting it.
     */
    private val hasInitialData = MutableStatefulFlow<Unit>(
        StatefulData.Loading()
    )

    override fun getHasInitialData(): Flow<StatefulData<Unit>> = hasInitialData

    /**
     * Returns immediately; the fetch runs on Dispatchers.Default in the app scope.
     */
    override fun loadAllAlertsFromRemote() {

        // cancel only requests cancellation, so the old job is kept and joined before the new
        // fetch writes state.
        val existingLoadingJob = cancelExistingLoadingJob()

        loadAllAlertsFromRemoteJob =
            appScopeProvider.appScope.launchAndForget(Dispatchers.Default) {
                try {
                    //This way we ensure that the job is done before any subsequent changes
                    existingLoadingJob?.join()
                    suspendLoadAllAlertsFromRemote()
                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Throwable) {
                    LoggerFactory.get.error("AlertsRepository", "Failed to load all alerts from remote - $ex")

                    //We only want to emit an error if we don't have any initial data yet
                    if (hasInitialData.value is StatefulData.Success) return@launchAndForget

                    // Reached only while the state is still Loading or Error.
                    hasInitialData.value =
                        StatefulData.Error(
                            FailedToLoadInitialDataException()
                        )
                }
            }
    }

    /**
     * Returns the cancelled job so the caller can join it; returns null if no load was ever
     * started.
     */
    private fun cancelExistingLoadingJob(): Job? {
        return loadAllAlertsFromRemoteJob?.apply {
            cancel()
        }
    }

    /**
     * Writes the map before setting Success, so anyone who sees Success also finds the data in
     * place. Exceptions from the fetch propagate to the caller. Because it suspends, a caller can
     * await it, unlike loadAllAlertsFromRemote.
     */
    internal suspend fun suspendLoadAllAlertsFromRemote() {
        withContext(Dispatchers.Default) {
            val alerts = ccAlertsRepository.getAlertsSuspending()
            val alertTypeToDescriptors = alerts.mapAlertsToDescriptors()

            alertTypeToDescriptorsFlow.value = alertTypeToDescriptors
            hasInitialData.value = StatefulData.Success(Unit)
        }
    }

    /**
     * disableForecastTrackerAlert builds its descriptor from the same three values, and local
     * removal matches by equals against the stored descriptors.
     */
    override fun addForecastTrackerAlert(
        date: Date, coordinate: Coordinate, locationName: String
    ) {
        addAlert(
            ForecastTrackerAlertDescriptor.create(date, coordinate, locationName)
        )
    }

    override fun disableForecastTrackerAlert(
        date: Date, coordinate: Coordinate, locationName: String
    ) {
        removeAlert(
            ForecastTrackerAlertDescriptor.create(date, coordinate, locationName)
        )
    }

    /**
     * The refresh decision comes first because it cancels any running load. Otherwise that load
     * could overwrite the local addition with data fetched before it.
     */
    private fun addAlert(alertDescriptor: AlertDescriptor) {
        val shouldLoadAllAlertsFromRemoteWhenDone =
            shouldLoadAllAlertsFromRemoteWhenDoneModifying()

        addAlertLocally(alertDescriptor)
        addAlertToRemote(alertDescriptor, shouldLoadAllAlertsFromRemoteWhenDone)
    }

    private fun removeAlert(alertDescriptor: AlertDescriptor) {
        val shouldLoadAllAlertsFromRemoteWhenDone =
            shouldLoadAllAlertsFromRemoteWhenDoneModifying()

        removeAlertLocally(alertDescriptor)
        removeAlertFromRemote(alertDescriptor, shouldLoadAllAlertsFromRemoteWhenDone)
    }

    /**
     * Example: a load is still running, so it is cancelled and true is returned, and a fresh load
     * follows the remote call. If the last load has completed, the result is false and there is no
     * extra refresh. If no load has started, the result is true.
     */
    private fun shouldLoadAllAlertsFromRemoteWhenDoneModifying(): Boolean {
        //Important to save this variable here before cancelling the job, so we know
        //that even though we cancelled the job, we still want to refresh
        return loadAllAlertsFromRemoteJob.let {
            if (it == null) {
                true
            } else if (!it.isCompleted) {
                it.cancel()
                true
            } else {
                false
            }
        }
    }

    /**
     * Runs on IO. On success it reloads only when the flag is set. On any failure it reloads
     * regardless, so remote state replaces the local change.
     */
    private fun addAlertToRemote(
        alertDescriptor: AlertDescriptor, loadAllAlertsFromRemoteWhenDone: Boolean
    ) {
        appScopeProvider.appScope.launchAndForget(Dispatchers.IO) {
            try {
                when (alertDescriptor) {
                    is ForecastTrackerAlertDescriptor -> addForecastTrackerAlertToRemote(
                        alertDescriptor
                    )
                }
                if (loadAllAlertsFromRemoteWhenDone) {
                    loadAllAlertsFromRemote()
                }
            } catch (ex: Throwable) {
                LoggerFactory.get.error("AlertsRepository", "Failed to add alert [${alertDescriptor::class.java.simpleName}] to remote - $ex")

                //Because adding locally may have failed / caused unexpected changes, we need to refresh
                //the local alerts to make sure they are correct
                loadAllAlertsFromRemote()
            }
        }
    }

    /**
     * Same flow as addAlertToRemote, using the disable call. The refresh rules are the same.
     */
    private fun removeAlertFromRemote(
        alertDescriptor: AlertDescriptor, loadAllAlertsFromRemoteWhenDone: Boolean
    ) {
        appScopeProvider.appScope.launchAndForget(Dispatchers.IO) {
            try {
                when (alertDescriptor) {
                    is ForecastTrackerAlertDescriptor -> removeForecastTrackerAlertToRemote(
                        alertDescriptor
                    )
                }
                if (loadAllAlertsFromRemoteWhenDone) {
                    loadAllAlertsFromRemote()
                }
            } catch (ex: Throwable) {
                LoggerFactory.get.error("AlertsRepository", "Failed to remove alert [${alertDescriptor::class.java.simpleName}] from remote - $ex")

                //Because removing locally may have failed / caused unexpected changes, we need to refresh
                //the local alerts to make sure they are correct
                loadAllAlertsFromRemote()
            }
        }
    }

    /**
     * Only date and coordinate identify the alert to disable; the location name is not sent.
     */
    internal suspend fun removeForecastTrackerAlertToRemote(
        forecastTrackerAlertDescriptor: ForecastTrackerAlertDescriptor
    ) {
        firebaseFunctionsManager.suspendingCall(
            DisableForecastTrackingAlertCall(
                date = forecastTrackerAlertDescriptor.date,
                coordinate = forecastTrackerAlertDescriptor.coordinate
            )
        )
    }

    /**
     * Errors from the call propagate to the catch in addAlertToRemote.
     */
    internal suspend fun addForecastTrackerAlertToRemote(
        forecastTrackerAlertDescriptor: ForecastTrackerAlertDescriptor
    ) {
        firebaseFunctionsManager.suspendingCall(
            AddForecastTrackingAlertCall(
                date = forecastTrackerAlertDescriptor.date,
                coordinate = forecastTrackerAlertDescriptor.coordinate,
                locationName = forecastTrackerAlertDescriptor.locationName
            )
        )
    }

    /**
     * Copies the list for the type, or starts a one-element list, and appends the descriptor.
     * Duplicates are not checked. Example: {ForecastTracker: [a]} plus b gives {ForecastTracker:
     * [a, b]}, and adding a again gives [a, b, a].
     */
    private fun addAlertLocally(alertDescriptor: AlertDescriptor) {
        val alertType = getCorrespondingAlertType(alertDescriptor)

        alertTypeToDescriptorsFlow.value.let { immutableMap ->

            val alertsOfTypeAlertDescriptor = immutableMap[alertType]
                ?.toMutableList()
                ?.apply {
                    add(alertDescriptor)
                }
                ?: listOf(alertDescriptor)

            immutableMap.toMutableMap().apply {
                put(alertType, alertsOfTypeAlertDescriptor)
            }
        }.also {
            alertTypeToDescriptorsFlow.value = it
        }
    }

    /**
     * Removes the first equal descriptor from a copy of the type's list. When the type has no key,
     * nothing is published. After the last descriptor is removed, the key stays with an empty
     * list. Example: [a, b] minus a gives [b].
     */
    private fun removeAlertLocally(alertDescriptor: AlertDescriptor) {
        val alertType = getCorrespondingAlertType(alertDescriptor)

        alertTypeToDescriptorsFlow.value.let { immutableMap ->

            val alertsOfTypeAlertDescriptor = immutableMap[alertType]
                ?.toMutableList()
                ?.apply {
                    remove(alertDescriptor)
                }

            if (alertsOfTypeAlertDescriptor != null) {
                immutableMap.toMutableMap().apply {
                    put(alertType, alertsOfTypeAlertDescriptor)
                }
            } else {
                //If there are no alerts of this type, we don't need to update the map
                null
            }
        }?.also {
            alertTypeToDescriptorsFlow.value = it
        }
    }

    /**
     * This when has no else branch. It compiles only while these branches cover every
     * AlertDescriptor subtype, so a new subtype breaks compilation here until it is mapped.
     */
    private fun getCorrespondingAlertType(alertDescriptor: AlertDescriptor): AlertType {
        return when (alertDescriptor) {
            is ForecastTrackerAlertDescriptor -> AlertType.ForecastTracker
        }
    }


    /**
     * Groups alerts by alertType. ForecastTracker alerts become descriptors, and those without a
     * targetDate are skipped. Every other type keeps its key with an empty list. Example: three
     * ForecastTracker alerts, one with no date, plus two of another type give {ForecastTracker:
     * [d1, d2], other: []}.
     */
    private suspend fun List<CCAlert>.mapAlertsToDescriptors(): Map<AlertType, List<AlertDescriptor>> =
        withContext(Dispatchers.Default) {
            groupBy {
                it.alertType
            }.mapValues { grouping ->
                val (alertType, alerts) = grouping
                when (alertType) {
                    AlertType.ForecastTracker -> {
                        alerts.mapNotNull { it.toForecastTrackerAlertDescriptor() }
                    }
                    else -> listOf()
                }
            }
        }

    /**
     * Recomputed on every map change. If any entry under the ForecastTracker key is not a
     * ForecastTrackerAlertDescriptor, the whole list becomes empty. A missing key also gives an
     * empty list.
     */
    private val forecastTrackerAlertDescriptors: Flow<List<ForecastTrackerAlertDescriptor>> = alertTypeToDescriptorsFlow.map {
        it[AlertType.ForecastTracker]?.let { alerts ->
            alerts.filterIsInstance<ForecastTrackerAlertDescriptor>().let { descriptors ->
                if (descriptors.size == alerts.size) {
                    //If every alert is a forecast tracker alert, we return the filtered list
                    descriptors
                } else {
                    listOf()
                }
            }
        } ?: listOf()
    }

    override fun getForecastTrackerAlertDescriptors(): Flow<List<ForecastTrackerAlertDescriptor>> =
        forecastTrackerAlertDescriptors

    /**
     * Returns null when targetDate is null, and mapNotNull in mapAlertsToDescriptors drops that
     * alert.
     */
    internal fun CCAlert.toForecastTrackerAlertDescriptor(): ForecastTrackerAlertDescriptor? =
        targetDate?.let {
            ForecastTrackerAlertDescriptor.create(
                date = it,
                coordinate = coordinate,
                locationName = locationName
            )
        }
}
