/*
 * Picks the first remote-config suggested activity that the user has not registered and whose
 * forecast point at the given time is in its most significant state. Returns null when no activity
 * qualifies.
 */
package co.cyranex.cyranex.features.weatherForecast.activitiesForecast.domain

import co.cyranex.cyranex.services.activities.domain.ActivitiesData
import co.cyranex.cyranex.services.activities.domain.getActivityPointsForId
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import java.util.Date

suspend fun SuggestedActivityFinder.findSuggestedActivity(registeredActivitiesIds: Set<String>, activitiesData: ActivitiesData, forTime: Date): String? {
    // The config order decides priority: if ids a and b both qualify, a is returned.
    for (activityId in RemoteConfigManager.config.suggestedActivities) {
        if (activityId in registeredActivitiesIds)
            continue

        // Skip if the activity's state at forTime is not its most significant state.
        val activityAndStateMetaData = activitiesUseCase.getActivityAndStateMetaData(activityId)
            ?: continue
        val activityPointsForId = activitiesData.getActivityPointsForId(activityId)
            ?: continue
        // Matching uses Date equality, so a point only counts when its time is the exact same
        // millisecond as forTime.
        val suggestedPoint = activityPointsForId.firstOrNull { it.time == forTime }
            ?: continue
        if (activityAndStateMetaData.mostSignificantStateId != suggestedPoint.stateId)
            continue

        return activityId
    }
    return null
}
