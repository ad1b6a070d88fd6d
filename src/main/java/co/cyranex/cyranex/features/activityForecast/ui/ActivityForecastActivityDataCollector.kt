/*
 * Converts each StatefulData item from the upstream flow into nullable ActivityData by running
 * getActivityDataFlow on the view model's default dispatcher. It then emits the result downstream.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.features.activityForecast.domain.ActivityData
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ActivityForecastActivityDataCollector(
    private val downStream: FlowCollector<ActivityData?>,
    private val viewModel: ActivityForecastViewModel
) : FlowCollector<StatefulData<*>> {
    override suspend fun emit(value: StatefulData<*>) {
        // withContext suspends emit until the conversion finishes, so upstream items are handled
        // one at a time and in order.
        downStream.emit(withContext(viewModel.defaultDispatcher) {
            getActivityDataFlow(value as StatefulData<LocationActivitiesData>, viewModel)
        })
    }
}
