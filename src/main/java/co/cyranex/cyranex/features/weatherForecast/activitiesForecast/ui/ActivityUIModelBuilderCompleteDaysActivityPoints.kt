/*
 * Looks up one activity's points and passes them to completeDaysActivityPointsBuilder. Returns
 * null when the activities data has no entry for the id.
 */
package co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui

import co.cyranex.cyranex.services.activities.domain.ActivitiesData
import co.cyranex.cyranex.services.activities.domain.getActivityPointsForId
import co.cyranex.cyranex.services.weather.data.activities.HYPActivityPoint

suspend fun ActivityUIModelBuilder.getCompleteDaysActivityPoints(
    activitiesData: ActivitiesData,
    activityId: String
): List<HYPActivityPoint>? {
    val activityData = activitiesData.getActivityPointsForId(activityId) ?: return null
    return completeDaysActivityPointsBuilder.build(activityData)
}
