/*
 * Logs a warning, with the error's text, when observing the change to online connectivity fails;
 * no error type is filtered out.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning

private const val TAG = "ActivityForecastViewModel"

internal fun onOnlineConnectivityObserveError(error: Throwable) {
    LoggerFactory.get.warning(TAG, "Failed to observe on change to online connectivity - $error")
}
