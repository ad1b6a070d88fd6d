package co.cyranex.cyranex.features.activityForecast.ui

/** Observes changes in the activity forecast graph UI model. */
private suspend fun ActivityForecastFragment.observeActivityForecastGraphUIModel() {
    // Suspends while collecting; returns only when the flow completes or collection is cancelled.
    viewModel.graphUIModel.collect(ActivityForecastGraphUIModelCollector(this))
}
