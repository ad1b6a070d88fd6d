package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.services.activities.domain.ActivitiesData
import co.cyranex.cyranex.services.farmPlots.domain.FarmPlot
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits the activities data flow of the given farm plot into the collector.
 * @param plot The current farm plot.
 */
private suspend fun FarmPlotDetailsViewModel.emitActivitiesDataFor(
    collector: FlowCollector<ActivitiesData?>,
    plot: FarmPlot
) {
    // Suspends until the plot's activities flow completes, forwarding every value it emits into
    // the collector.
    collector.emitAll(getActivitiesDataFlowFor(plot))
}
