package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning

/**
 * Logs a failure of building graph UI model
 *
 * @param exception The exception
 */
private fun logGraphUIModelFailure(exception: Throwable){
    // Logged as a warning under the view model tag; the exception is not rethrown.
    LoggerFactory.get.warning("ActivityForecastViewModel","Failed creating graph UI model - $exception")
}
