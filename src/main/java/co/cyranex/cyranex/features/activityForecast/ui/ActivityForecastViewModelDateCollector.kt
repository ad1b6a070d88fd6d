package co.cyranex.cyranex.features.activityForecast.ui

import java.util.Date

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only the date of each emitted bar data to the wrapped collector.
 */
class ActivityForecastViewModelDateCollector<T>(private val unsafeFlow: FlowCollector<Date>) :
        FlowCollector<DateAndActivityForecastGraphBarData> {
    override suspend fun emit(value: DateAndActivityForecastGraphBarData) {
        unsafeFlow.emit(value.date)
    }
}
