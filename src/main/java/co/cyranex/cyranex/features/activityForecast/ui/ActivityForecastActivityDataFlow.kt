/*
 * Lazily exposes converted ActivityData. Each collect call starts collecting the upstream
 * StatefulData flow through a fresh ActivityForecastActivityDataCollector, which forwards results
 * to the given collector.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.features.activityForecast.domain.ActivityData
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityForecastActivityDataFlow(
    private val flow: Flow<StatefulData<*>>,
    private val viewModel: ActivityForecastViewModel
) : Flow<ActivityData?> {
    override suspend fun collect(collector: FlowCollector<ActivityData?>) {
        flow.collect(ActivityForecastActivityDataCollector(collector, viewModel))
    }
}
