/*
 * Collects the view model's severe weather event stream into the fragment through AlertsCollector
 * for as long as the calling coroutine runs.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning

private suspend fun FarmPlotDetailsFragment.observeAlerts() {
    try {
        // collect suspends until the flow ends or fails. A failure stops observation after one
        // warning and is not retried.
        viewModel.severeWeatherEventUIModels.collect(AlertsCollector(this))

    } catch (error: Throwable) {
        if (error.isCoroutineCancellationException()) {
            // Cancellation is expected and not logged
            return
        }

        LoggerFactory.get.warning("FarmPlotDetailsFragment", "Failed to observe alerts - $error")
    }
}
