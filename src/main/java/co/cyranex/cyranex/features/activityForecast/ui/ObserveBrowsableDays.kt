package co.cyranex.cyranex.features.activityForecast.ui

/**
 * Observes changes in the browsable days.
 */
private suspend fun ActivityForecastFragment.observeBrowsableDays() {
    // Suspends while collecting; returns only when the flow completes or collection is cancelled.
    this.viewModel.browsableDays
        .collect(ActivityForecastBrowsableDaysCollector(this))
}
