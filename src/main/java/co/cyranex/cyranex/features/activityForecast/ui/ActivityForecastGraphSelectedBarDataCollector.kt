/*
 * Closes the fragment's popup, then hands the graph's selected bar, which may be null, to the view
 * model.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ActivityForecastGraphSelectedBarDataCollector(
    private val fragment: ActivityForecastFragment,
) : FlowCollector<ActivityForecastGraphBarData?> {
    override suspend fun emit(value: ActivityForecastGraphBarData?) {
        fragment.dismissPopupWindow()
        fragment.viewModel.setGraphSelectedBarData(value)
    }
}
