/*
 * A cold flow: each collection collects the plot-list source through SetPlotIdMapCollector, so
 * every emitted list becomes its matching plot or null.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.services.farmPlots.domain.FarmPlot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SetPlotIdMapFlow(private val source: Flow<List<FarmPlot>?>, private val plotId: Int) : Flow<FarmPlot?> {
    override suspend fun collect(collector: FlowCollector<FarmPlot?>) {
        source.collect(SetPlotIdMapCollector(collector, plotId))
    }
}
