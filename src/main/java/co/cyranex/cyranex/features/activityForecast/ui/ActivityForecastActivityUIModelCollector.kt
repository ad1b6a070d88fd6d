/*
 * Forwards each activity UI model emitted by the flow straight to the fragment, with no filtering
 * or null handling.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.features.activityForecast.ui.uiModels.ActivityForecastActivityUIModel
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityForecastActivityUIModelCollector(
    private val fragment: ActivityForecastFragment,
) : FlowCollector<ActivityForecastActivityUIModel> {
    override suspend fun emit(value: ActivityForecastActivityUIModel) {
        fragment.applyActivityUIModel(value)
    }
}
