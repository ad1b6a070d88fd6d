/*
 * Hands each list of activity UI models emitted by a flow to the fragment's activities card,
 * through setActivityUIModels, as it arrives.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.views.activityListView.ActivityUIModel
import kotlinx.coroutines.flow.FlowCollector

private class ActivityUIModelsCollector(private val fragment: FarmPlotDetailsFragment) :
    FlowCollector<List<ActivityUIModel>> {
    override suspend fun emit(value: List<ActivityUIModel>) {
        fragment.viewBinding.farmPlotDetailsFragmentActivitiesCard.setActivityUIModels(value)
    }
}
