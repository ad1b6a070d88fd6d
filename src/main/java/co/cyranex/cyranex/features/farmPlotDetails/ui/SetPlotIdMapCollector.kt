/*
 * Reduces each emitted list of plots to the first plot whose id matches, and forwards null when
 * the list is null or has no match.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.services.farmPlots.domain.FarmPlot
import kotlinx.coroutines.flow.FlowCollector

internal class SetPlotIdMapCollector(private val collector: FlowCollector<FarmPlot?>, private val plotId: Int) : FlowCollector<List<FarmPlot>?>{
    override suspend fun emit(value: List<FarmPlot>?) {
        collector.emit(value?.firstOrNull { it.id == plotId })
    }
}
