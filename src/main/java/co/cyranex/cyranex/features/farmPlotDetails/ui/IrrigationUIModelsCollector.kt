/*
 * Hands each emitted list of irrigation UI models to the fragment's irrigation view through
 * setUIModels, always passing false as the second argument.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.views.irrigationView.IrrigationUIModel
import kotlinx.coroutines.flow.FlowCollector

private class IrrigationUIModelsCollector(private val fragment: FarmPlotDetailsFragment) :
    FlowCollector<List<IrrigationUIModel>> {

    override suspend fun emit(value: List<IrrigationUIModel>) {
        fragment.viewBinding.farmPlotDetailsFragmentIrrigation.setUIModels(value, false)
    }
}
