/*
 * Keeps activity and label metadata in memory, filled from a persisted JSON copy and from a remote
 * API. The first load call starts a background job. If a persisted copy exists, that job publishes
 * it at once while a separate coroutine fetches and saves fresh data. Otherwise it fetches, saves
 * and publishes in one pass. Later load calls become reloads that fetch, save and publish, and the
 * getters wait on the first-load job, if one was started, before reading.
 */
package co.cyranex.cyranex.services.activities.data

import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.activities.domain.ActivityLabel
import co.cyranex.cyranex.services.activities.domain.ActivityLimitations
import co.cyranex.cyranex.services.activities.domain.ActivityState
import co.cyranex.cyranex.services.activities.domain.IActivitiesRepository
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.utils.CoroutineConflatedExecutor
import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

internal class ActivitiesRepository(
    private val activitiesMetadataApi: IActivitiesMetadataApi,
    private val appScopeProvider: IAppScopeProvider,
    private val dataPersistor: ICyranexDataPersistor
) : IActivitiesRepository {

    /**
     * Set once by the first loadActivitiesMetadata call and never cleared. While it is non-null,
     * later load calls reload instead of starting a new first load, and once it completes the
     * getters' join returns immediately.
     */
    private var loadActivitiesMetadataForTheFirstTimeJob: Job? = null

    private val metadataloadingEventHandler = createMetadataLoadingEventHandler()
    private val metadataFetchingEventHandler = createMetadataFetchingEventHandler()
    private val reloadActivitiesMetadataCoroutineConflatedExecutor = CoroutineConflatedExecutor()

    private val activitiesAndStatesMetadata = MutableStateFlow<Map<String, ActivityAndStateMetadata>>(emptyMap())
    private var activityLabelsMetadata: List<ActivityLabel> = emptyList()

    /**
     * This is the same MutableStateFlow instance, so collectors receive every map that
     * buildAndSetMetadatas assigns.
     */
    override val activitiesAndStateMetadataFlow: MutableStateFlow<Map<String, ActivityAndStateMetadata>> =
        activitiesAndStatesMetadata

    override suspend fun getActivitiesAndStatesMetadata(): Map<String, ActivityAndStateMetadata> {
        return withContext(Dispatchers.Default) {
            // If load was never called the job is null, and whatever map is current, possibly the
            // empty initial one, is returned at once.
            loadActivitiesMetadataForTheFirstTimeJob?.join()
            activitiesAndStatesMetadata.value
        }
    }

    override suspend fun getActivityLabelsMetadata(): List<ActivityLabel> {
        return withContext(Dispatchers.Default) {
            loadActivitiesMetadataForTheFirstTimeJob?.join()
            activityLabelsMetadata
        }
    }

    /**
     * Synchronizing here keeps two concurrent first calls from both launching a first-load job.
     */
    @Synchronized
    override fun loadActivitiesMetadata() {
        if (loadActivitiesMetadataForTheFirstTimeJob != null) {
            reloadActivitiesMetadata()
            return
        }

        // The loading handler is in the context so that a failure in this job is logged through
        // its exception callback.
        loadActivitiesMetadataForTheFirstTimeJob = appScopeProvider.appScope.launchAndForget(
            Dispatchers.Default + metadataloadingEventHandler
        ) {
            val metadata = getActivitiesMetadataFromPersistence()

            if (metadata == null) {
                fetchAndBuildActivitiesMetadata()
            } else {
                // The background fetch only saves and does not publish. The persisted copy is
                // shown now, and the fetched data reaches memory only through a reload or when a
                // later first load reads it back from persistence.
                fetchAndSaveActivitiesMetadataAsync()
                buildAndSetMetadatas(metadata)
            }
        }
    }

    override fun reloadActivitiesMetadata() {
        appScopeProvider.appScope.launchAndForget(metadataloadingEventHandler) {
            // Fetch, save, then publish, all inside the shared conflated executor. An API or save
            // failure stops before buildAndSetMetadatas, so the previous in-memory state stays in
            // place and the loading handler logs the error.
            reloadActivitiesMetadataCoroutineConflatedExecutor.conflate {
                val metadata = activitiesMetadataApi.getActivitiesMetadata()
                saveActivitiesMetadata(metadata)
                buildAndSetMetadatas(metadata)
            }
        }
    }

    private suspend fun fetchAndBuildActivitiesMetadata() {
        val metadata = activitiesMetadataApi.getActivitiesMetadata()
        saveActivitiesMetadata(metadata)
        buildAndSetMetadatas(metadata)
    }

    private fun fetchAndSaveActivitiesMetadataAsync() {
        appScopeProvider.appScope.launchAndForget(metadataFetchingEventHandler) {
            val metadata = activitiesMetadataApi.getActivitiesMetadata()
            saveActivitiesMetadata(metadata)
        }
    }

    /**
     * A null argument yields an empty map and empty labels. The map is assigned before the labels,
     * so a flow collector can briefly see new activities alongside the old label list.
     */
    private suspend fun buildAndSetMetadatas(activitiesMetadata: ActivitiesMetadata?) {
        withContext(Dispatchers.Default) {
            activitiesAndStatesMetadata.value = buildActivitiesAndStatesMetadata(activitiesMetadata?.activities)

            activityLabelsMetadata = buildActivityLabels(activitiesMetadata?.labels)
        }
    }

    private suspend fun buildActivitiesAndStatesMetadata(activities: List<ActivityMetadata>?): Map<String, ActivityAndStateMetadata> {
        if (activities == null) {
            return emptyMap()
        }

        return withContext(Dispatchers.Default) {
            // associate overwrites earlier keys, so if two activities share an id, the later one
            // in the list is kept.
            activities.associate {
                val statesMetadata = getStatesMetadata(it)

                // The most significant state is the first in list order: states [a, b] give "a",
                // and no states give null. Missing criteria, criteria title and limitations become
                // empty defaults, so consumers never see null for them.
                it.id to ActivityAndStateMetadata(
                    activityId = it.id,
                    activityName = it.name,
                    activityDescription = it.description,
                    activitySelectionDescription = it.selectionDescription,
                    iconUrl = it.iconUrl,
                    statesMetadata = statesMetadata,
                    mostSignificantStateId = it.states.firstOrNull()?.id,
                    labelIds = it.labelIds,
                    criteria = it.criteria ?: emptyList(),
                    criteriaTitle = it.criteriaTitle ?: "",
                    limitations = it.limitations ?: ActivityLimitations(emptyList()),
                )
            }
        }
    }

    private fun buildActivityLabels(labels: List<ActivityLabel>?): List<ActivityLabel> {
        return labels ?: emptyList()
    }

    /**
     * A result with no activities is not written, which leaves any earlier persisted copy
     * untouched. This matches the read side, which treats an empty persisted activity list as
     * missing.
     */
    private suspend fun saveActivitiesMetadata(activitiesMetadata: ActivitiesMetadata) {
        if (activitiesMetadata.activities.isEmpty()) {
            return
        }

        dataPersistor.saveString(
            JsonSerializer.encodeToString(activitiesMetadata),
            "ActivitiesMetadataPersistence"
        )
    }

    private fun getStatesMetadata(activityMetadata: ActivityMetadata): Map<String, ActivityState> {
        // When two states share an id, the later one in the list replaces the earlier.
        return activityMetadata.states.associate { it.id to it }
    }

    /**
     * Returns null when nothing is stored, when the decode result is null or has no activities, or
     * when any exception is thrown. Each of these sends the first load down the network path
     * instead.
     */
    private suspend fun getActivitiesMetadataFromPersistence(): ActivitiesMetadata? {
        try {
            val serializedActivitiesMetadata = dataPersistor.loadAsString("ActivitiesMetadataPersistence")
                ?: return null

            val activitiesMetadata = JsonSerializer.decodeFromStringNullable<ActivitiesMetadata>(
                serializedActivitiesMetadata,
                null,
                JsonSerializer.LogType.EnabledHideEncodedString
            )

            // Persisted metadata without any activities is treated as missing
            if (activitiesMetadata?.activities.isNullOrEmpty()) {
                return null
            }

            return activitiesMetadata
        } catch (e: Exception) {
            LoggerFactory.get.error(
                "ActivitiesRepository",
                "An exception has occurred while getting activities metadata from persistence - $e"
            )
            return null
        }
    }

    /**
     * Both handlers only log. Their messages differ, so the log shows whether the failure came
     * from a load or reload, or from the background fetch.
     */
    private fun createMetadataLoadingEventHandler() = ConcurrentEventHandler(
        exceptionHandler = { _, throwable ->
            LoggerFactory.get.error(
                "ActivitiesRepository",
                "An exception has occurred while loading activities metadata - $throwable"
            )
        }
    )

    private fun createMetadataFetchingEventHandler() = ConcurrentEventHandler(
        exceptionHandler = { _, throwable ->
            LoggerFactory.get.error(
                "ActivitiesRepository",
                "An exception has occurred while fetching activities metadata - $throwable"
            )
        }
    )

    private fun createMetadataSavingEventHandler() = ConcurrentEventHandler(
        exceptionHandler = { _, throwable ->
            LoggerFactory.get.error(
                "ActivitiesRepository",
                "An exception has occurred while saving activities metadata to persistence - $throwable"
            )
        }
    )
}
