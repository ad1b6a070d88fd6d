/*
 * Writes a failure in creating severe weather alerts to the error log, including the throwable's
 * string form.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

private const val TAG = "FarmPlotDetailsViewModel"

internal suspend fun logSevereWeatherAlertsError(e: Throwable) {
    LoggerFactory.get.error(TAG, "Error while creating severe weather alerts - $e")
}
