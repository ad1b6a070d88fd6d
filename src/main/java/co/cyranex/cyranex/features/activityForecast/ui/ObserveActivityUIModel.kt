package co.cyranex.cyranex.features.activityForecast.ui

/**
 * Observes changes in the activity UI model.
 */
private suspend fun ActivityForecastFragment.observeActivityUIModel() {
    // Suspends while collecting; returns only when the flow completes or collection is cancelled.
    this.viewModel.activityUIModel
        .collect(ActivityForecastActivityUIModelCollector(this))
}
