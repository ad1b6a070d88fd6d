/*
 * Deletes the current plot through the view model, reloads the plot list, then navigates back.
 * Cancellation returns silently, and any other failure is logged as a warning.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning

internal suspend fun FarmPlotDetailsFragment.deletePlot() {
    try {
        // If deletion throws, the reload and the back navigation are both skipped.
        viewModel.deletePlot()

        viewModel.loadPlots()

        handleBackPress()

    } catch (error: Throwable) {
        if (error.isCoroutineCancellationException()) {
            // Cancellation is expected and not logged
            return
        }

        LoggerFactory.get.warning("FarmPlotDetailsFragment", "Failed to delete plot - $error")
    }
}
