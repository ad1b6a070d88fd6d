/*
 * Builds ActivityData for the view model's activityId from the stateful location activities data,
 * returning null as soon as any step finds nothing; the found points go through
 * completeDaysActivityPointsBuilder before being wrapped.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.features.activityForecast.domain.ActivityData
import co.cyranex.cyranex.services.activities.domain.getActivityPointsForId
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.statefulLiveData.core.StatefulData

suspend fun getActivityDataFlow(statefulData: StatefulData<LocationActivitiesData>,
                                viewModel: ActivityForecastViewModel): ActivityData? {
    // Success supplies its data, while Loading is used only if its loadingData is a
    // LocationActivitiesData; Loading with other data and every other state return null.
    val locationActivitiesData = when (statefulData) {
        is StatefulData.Success -> statefulData.data
        is StatefulData.Loading -> statefulData.loadingData as? LocationActivitiesData
        else -> null
    } ?: return null
    val activitiesData = locationActivitiesData.activitiesData ?: return null
    val activityPoints = activitiesData.getActivityPointsForId(viewModel.activityId)
            ?: return null
    val completeDaysActivityPoints = viewModel.completeDaysActivityPointsBuilder.build(activityPoints)
    return ActivityData(viewModel.activityId, completeDaysActivityPoints)
}
