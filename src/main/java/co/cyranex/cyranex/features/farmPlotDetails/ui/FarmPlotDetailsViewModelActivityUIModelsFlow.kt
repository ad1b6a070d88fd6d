package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.services.activities.domain.ActivitiesData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Creates an activity UI models flow from the provided activities data flow.
 * @param activitiesDataFlow The source flow
 */
private fun FarmPlotDetailsViewModel.activityUIModelsFlow(activitiesDataFlow: Flow<ActivitiesData?>) =
    activitiesDataFlow.map { activitiesData ->
        createActivityUIModels(activitiesData)
    }
