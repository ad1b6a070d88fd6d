/*
 * Sends each emitted list of daily parameter UI models to the fragment's dailyParametersAdapter
 * through updateParameterUIModels. No state is held between emissions.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.features.dailyDetails.ui.ParameterUIModel
import kotlinx.coroutines.flow.FlowCollector

private class ParameterUIModelsCollector(private val fragment: FarmPlotDetailsFragment) :
    FlowCollector<List<ParameterUIModel>> {

    override suspend fun emit(value: List<ParameterUIModel>) {
        fragment.dailyParametersAdapter.updateParameterUIModels(value)
    }
}
