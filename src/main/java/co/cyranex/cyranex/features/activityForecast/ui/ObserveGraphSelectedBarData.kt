/*
 * Feeds the graph view's bar selections into the view model through the selected-bar collector.
 */
package co.cyranex.cyranex.features.activityForecast.ui

private suspend fun ActivityForecastFragment.observeGraphSelectedBarData() {
    viewBinding.activityForecastFragmentActivityForecastGraph.selectedBarData
        .collect(
            ActivityForecastGraphSelectedBarDataCollector(this)
        )
}
