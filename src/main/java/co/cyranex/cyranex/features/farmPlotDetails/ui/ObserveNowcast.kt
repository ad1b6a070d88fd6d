/*
 * Collects the nowcast card view model's state stream into the fragment through
 * NowcastStateCollector until the flow ends or the coroutine is cancelled.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning

private suspend fun FarmPlotDetailsFragment.observeNowcast() {
    try {
        nowcastCardViewModel.nowcastViewState.collect(NowcastStateCollector(this))

    } catch (error: Throwable) {
        // Cancellation returns without logging. Any other failure logs a warning and ends
        // observation.
        if (error.isCoroutineCancellationException()) {
            return
        }

        LoggerFactory.get.warning("FarmPlotDetailsFragment", "Failed to observe nowcast - $error")
    }
}
