/*
 * Adapts a flow of date-and-bar-data values into a flow of dates: collecting it collects the
 * source through ActivityForecastViewModelDateCollector, passing on each value's date.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import java.util.Date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActivityForecastViewModelDateFlow(private val unsafeTransform: Flow<DateAndActivityForecastGraphBarData>) :
        Flow<Date> {
    override suspend fun collect(collector: FlowCollector<Date>) {
        unsafeTransform.collect(ActivityForecastViewModelDateCollector<Date>(collector))
    }
}
