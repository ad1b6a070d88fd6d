package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.features.activityForecast.ui.uiModels.ActivityForecastStateUIModel
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityForecastStateUIModelCollector(
    private val fragment: ActivityForecastFragment,
) : FlowCollector<ActivityForecastStateUIModel?> {
    override suspend fun emit(value: ActivityForecastStateUIModel?) {
        // A null model is skipped, so the fragment is not updated for it.
        if (value == null) return

        fragment.applyStateUIModel(value)
    }
}
