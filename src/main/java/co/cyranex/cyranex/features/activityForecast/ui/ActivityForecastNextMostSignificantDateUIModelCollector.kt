/*
 * Passes each non-null next-most-significant-date UI model to the fragment and drops nulls.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.features.activityForecast.ui.uiModels.ActivityForecastNextMostSignificantDateUIModel
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityForecastNextMostSignificantDateUIModelCollector(
    val fragment: ActivityForecastFragment,
) : FlowCollector<ActivityForecastNextMostSignificantDateUIModel?> {
    override suspend fun emit(value: ActivityForecastNextMostSignificantDateUIModel?) {
        if (value == null) return

        fragment.applyNextMostSignificantDateUIModel(value)
    }
}
