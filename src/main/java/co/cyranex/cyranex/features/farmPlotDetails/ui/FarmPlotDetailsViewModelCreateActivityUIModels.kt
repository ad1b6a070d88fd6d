/*
 * Builds the farm plot's activity list UI models: null activities data gives the empty models;
 * otherwise each activity id is built concurrently and ids that yield null are dropped, with the
 * result following getActivityIds order because awaitAll keeps input order.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.services.activities.domain.ActivitiesData
import co.cyranex.cyranex.views.activityListView.ActivityUIModel
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.convertToDateAndHourOnly
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Creates the activity UI models for the given activities data.
 * @param activitiesData The activities data for which to return the activity UI models.
 */
private suspend fun FarmPlotDetailsViewModel.createActivityUIModels(
    activitiesData: ActivitiesData?
): List<ActivityUIModel> =
    coroutineScope {
        if (activitiesData == null)
            createEmptyActivityUIModels()
        else {
            // Taken once, so every activity is built against the same timestamp.
            val currentDate = SystemDate.now().convertToDateAndHourOnly()
            // Within coroutineScope, one failed build cancels the rest and rethrows to the caller.
            farmMetadataUseCase.getActivityIds().map { activityId ->
                async {
                    activityUIModelBuilder.buildFor(
                        activityId,
                        currentDate,
                        activitiesData,
                        locationWeatherDataFlow,
                        false
                    )
                }
            }.awaitAll()
                .filterNotNull()
        }
    }
