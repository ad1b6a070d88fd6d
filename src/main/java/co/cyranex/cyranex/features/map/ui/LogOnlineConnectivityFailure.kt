/*
 * Logs a failure to observe online connectivity as a warning tagged MapViewModel. It emits nothing
 * to its Unit collector.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Unit>.logOnlineConnectivityFailure(e: Throwable) {
    LoggerFactory.get.warning(
        "MapViewModel",
        "Failed to observe on change to online connectivity - $e"
    )
}
