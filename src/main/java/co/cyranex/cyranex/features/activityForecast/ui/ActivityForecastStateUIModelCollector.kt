/*
 * Maps selected graph bar data into a state UI model and forwards it to a downstream collector,
 * passing a null selection through as null.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.features.activityForecast.ui.uiModels.ActivityForecastStateUIModel
import kotlinx.coroutines.flow.FlowCollector

class ActivityForecastStateUIModelCollector(private val downStream: FlowCollector<ActivityForecastStateUIModel?>,
                                            private val viewModel: ActivityForecastViewModel) : FlowCollector<ActivityForecastGraphBarData?> {
    override suspend fun emit(value: ActivityForecastGraphBarData?) {
        downStream.emit(value?.run {
            // A missing extended description becomes an empty string, and the view model derives
            // both icon colors from the same bar data.
            ActivityForecastStateUIModel(
                stateDescription = activityState.extendedDescription ?: "",
                activityIconColor = viewModel.getActivityIconColor(this),
                activityIconBackgroundColor = viewModel.getActivityIconBackgroundColor(this)
            )
        })
    }
}
