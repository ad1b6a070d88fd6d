/*
 * Logs a warning, including the exception's text, when building the next most significant date
 * data fails.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning

import java.util.concurrent.CancellationException

private const val TAG = "ActivityForecastViewModel"

internal fun onNextMostSignificantDateBuildError(exception: Throwable) {
    // kotlinx.coroutines aliases its CancellationException to this type, so coroutine
    // cancellations are not logged.
    if (exception !is CancellationException) {
        LoggerFactory.get.warning(TAG, "Failed to build next most significant date data - $exception")
    }
}
