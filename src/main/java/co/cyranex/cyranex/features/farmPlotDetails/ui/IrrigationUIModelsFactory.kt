/*
 * Turns a farm plot's irrigation records into irrigation UI models through the view model's
 * provider.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.services.farmPlots.domain.FarmPlot
import co.cyranex.cyranex.views.irrigationView.IrrigationUIModel

private class IrrigationUIModelsFactory(private val viewModel: FarmPlotDetailsViewModel){
    /**
     * A null plot or missing records become an empty list, so the provider always receives a list.
     */
    fun create(farmPlot: FarmPlot?): List<IrrigationUIModel> =
        farmPlot?.irrigation.orEmpty().let { irrigationRecords ->
            viewModel.irrigationUIModelProvider.createIrrigationUIModels(
                irrigationRecords
            )
        }
}
