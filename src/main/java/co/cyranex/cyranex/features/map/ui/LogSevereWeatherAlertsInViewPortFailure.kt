/*
 * Logs a failure to report severe weather alerts in the view port as a warning tagged
 * MapViewModel. It emits nothing to the coordinate-set collector it extends.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.core.common.Coordinate
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Set<Coordinate>>.logSevereWeatherAlertsInViewPortFailure(e: Throwable) {
    LoggerFactory.get.warning(
        "MapViewModel",
        "Failed to report severe weather alerts in view port - $e"
    )
}
