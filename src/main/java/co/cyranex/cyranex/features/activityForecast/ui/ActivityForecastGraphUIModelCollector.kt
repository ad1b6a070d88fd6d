/*
 * Applies each non-null graph UI model to the fragment; null emissions are dropped, so the last
 * applied model stays in place.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.features.activityForecast.ui.uiModels.ActivityForecastGraphUIModel
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityForecastGraphUIModelCollector(
    private val fragment: ActivityForecastFragment,
) : FlowCollector<ActivityForecastGraphUIModel?> {
    override suspend fun emit(value: ActivityForecastGraphUIModel?) {
        if (value == null) return

        fragment.applyGraphUIModel(value)
    }
}
