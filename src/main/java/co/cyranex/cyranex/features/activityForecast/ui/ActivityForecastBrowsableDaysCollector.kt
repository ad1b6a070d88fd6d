/*
 * Updates the fragment's toolbar with each non-null list of browsable dates and ignores null
 * emissions.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.features.toolbars.browsableToolbar.domain.BrowsableDate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

internal class ActivityForecastBrowsableDaysCollector(
    private val fragment: ActivityForecastFragment,
) : FlowCollector<List<BrowsableDate>?> {
    override suspend fun emit(value: List<BrowsableDate>?) {
        if (value == null) return

        fragment.viewBinding.activityForecastFragmentToolbar.setBrowsables(value)
        // Re-applies the current selected date after the list changes; if no date is available,
        // this step is skipped.
        fragment.setToolbarDate(fragment.viewModel.selectedDate.firstOrNull() ?: return)
    }
}
