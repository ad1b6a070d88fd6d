package co.cyranex.cyranex.features.farmPlotDetails.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emitted header model is handed to the fragment as is.
 */
private class HeaderUIModelCollector(private val fragment: FarmPlotDetailsFragment) :
    FlowCollector<FarmPlotDetailsHeaderUIModel> {
    override suspend fun emit(value: FarmPlotDetailsHeaderUIModel) {
        fragment.applyHeaderUIModel(value)
    }
}
