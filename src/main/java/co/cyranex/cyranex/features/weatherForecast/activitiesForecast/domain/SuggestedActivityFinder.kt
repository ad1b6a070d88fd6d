package co.cyranex.cyranex.features.weatherForecast.activitiesForecast.domain

import co.cyranex.cyranex.services.activities.domain.ActivitiesData
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.activities.domain.getActivityPointsForId
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SuggestedActivityFinder(
    private val activitiesUseCase: IActivitiesUseCase,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : ISuggestedActivityFinder {

    /**
     * Finds an activity that should be suggested, if found, returns its ID,
     * if not returns null.
     * Given activities data and registered activities IDs.
     *
     * @param activitiesData The activities data to search for a suggested activity using it.
     * @param registeredActivitiesIds The registered activities IDs.
     *
     * @return The suggested activity ID (null if not suggested).
     */
    override suspend fun find(
        activitiesData: ActivitiesData,
        registeredActivitiesIds: Set<String>,
        forTime: Date
    ): String? {
        return withContext(defaultDispatcher) {
            val activitiesToSuggest = RemoteConfigManager.config.suggestedActivities

            // The remote config order sets priority: the first activity passing every check is
            // returned, so reordering that list changes the suggestion.
            activitiesToSuggest.forEach { activityId ->
                if (registeredActivitiesIds.contains(activityId)) {
                    // Activities the user already registered are never suggested.
                    return@forEach
                }

                val activityMetaData =
                    activitiesUseCase.getActivityAndStateMetaData(activityId) ?: return@forEach

                val activityPointsForId =
                    activitiesData.getActivityPointsForId(activityId) ?: return@forEach
                val timeStampData =
                    activityPointsForId.firstOrNull { it.time == forTime } ?: return@forEach

                // Suggested only when the state at forTime is the activity's most significant
                // state.
                if (activityMetaData.mostSignificantStateId == timeStampData.stateId) {
                    return@withContext activityId
                }
            }

            // Reached when no configured activity qualifies, including an empty config list.
            null
        }
    }
}
