package co.cyranex.cyranex.features.map.ui

import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning

/**
 * Reports failures to combine the selected and saved locations.
 * Logs a warning for errors; coroutine cancellation exceptions are ignored.
 */
private fun combineSelectedAndSavedLocationsFailure(error: Throwable) {
    when {
        // Cancellation only means the coroutine stopped, so it is not logged as a warning.
        error.isCoroutineCancellationException() -> Unit
        else -> LoggerFactory.get.warning("MapViewModel", "Failed to combine selected and saved locations - $error")
    }
}
