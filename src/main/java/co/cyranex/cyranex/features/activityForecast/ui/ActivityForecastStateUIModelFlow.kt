/*
 * Lazily exposes state UI models derived from graph bar data. Each collect call collects the
 * upstream flow through a new ActivityForecastStateUIModelCollector bound to the caller's
 * collector.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.features.activityForecast.ui.uiModels.ActivityForecastStateUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityForecastStateUIModelFlow(
    private val flow: Flow<ActivityForecastGraphBarData?>,
    private val viewModel: ActivityForecastViewModel
) : Flow<ActivityForecastStateUIModel?> {
    override suspend fun collect(collector: FlowCollector<ActivityForecastStateUIModel?>) {
        flow.collect(ActivityForecastStateUIModelCollector(collector, viewModel))
    }
}
