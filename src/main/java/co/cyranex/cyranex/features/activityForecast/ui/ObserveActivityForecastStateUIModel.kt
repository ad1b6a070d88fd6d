package co.cyranex.cyranex.features.activityForecast.ui

/** Observes changes in the activity forecast state UI model. */
private suspend fun ActivityForecastFragment.observeActivityForecastStateUIModel() {
    // Suspends while collecting; returns only when the flow completes or collection is cancelled.
    viewModel.stateUIModel.collect { applyStateUIModel(it ?: return@collect) }
}
