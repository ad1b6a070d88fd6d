package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Converts the location activities data flow to an activities data flow.
 * @param locationActivitiesDataFlow The source flow
 */
private fun locationActivitiesDataFlowToActivitiesDataFlow(
    locationActivitiesDataFlow: Flow<LocationActivitiesData?>
) =
    locationActivitiesDataFlow.map { it?.activitiesData }
