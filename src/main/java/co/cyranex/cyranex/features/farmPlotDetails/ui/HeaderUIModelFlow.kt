/*
 * Adapts a flow of optional farm plots into a flow of header UI models by passing each upstream
 * plot to a HeaderUIModelCollector bound to the view model.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.services.farmPlots.domain.FarmPlot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class HeaderUIModelFlow(
    private val flow: Flow<FarmPlot?>,
    private val viewModel: FarmPlotDetailsViewModel
) : Flow<FarmPlotDetailsHeaderUIModel?> {
    override suspend fun collect(collector: FlowCollector<FarmPlotDetailsHeaderUIModel?>) {
        // The upstream flow starts only when this flow is collected, and it runs again for each
        // new collector.
        flow.collect(
            HeaderUIModelCollector(
                collector,
                viewModel
            )
        )
    }
}
