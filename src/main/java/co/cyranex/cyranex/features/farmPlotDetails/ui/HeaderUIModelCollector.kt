/*
 * Turns a flow of farm plots into header UI models. Each plot, null included, goes through the
 * view model's builder, and the result is passed to the wrapped collector.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.services.farmPlots.domain.FarmPlot
import kotlinx.coroutines.flow.FlowCollector

internal class HeaderUIModelCollector(
    private val collector: FlowCollector<FarmPlotDetailsHeaderUIModel?>,
    private val viewModel: FarmPlotDetailsViewModel
) : FlowCollector<FarmPlot?> {
    override suspend fun emit(value: FarmPlot?) {
        collector.emit(
            viewModel.createFarmPlotDetailsHeaderUIModel(value)
        )
    }
}
