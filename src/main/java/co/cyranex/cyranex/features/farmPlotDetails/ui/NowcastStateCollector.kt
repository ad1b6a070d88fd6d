/*
 * Passes each emitted nowcast view state, null included, to the fragment's applyNowcastViewState.
 * The hours selection path uses that same method.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.views.nowcastView.NowcastViewState
import kotlinx.coroutines.flow.FlowCollector

internal class NowcastStateCollector(private val fragment: FarmPlotDetailsFragment) :
    FlowCollector<NowcastViewState?> {
    override suspend fun emit(value: NowcastViewState?) {
        fragment.applyNowcastViewState(value)
    }
}
