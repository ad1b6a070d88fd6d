/*
 * Collector decorator that orders each incoming alert list with SevereWeatherAlertComparator
 * before passing it downstream.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlertComparator
import co.cyranex.cyranex.utils.extensions.sortedWithDescending
import kotlinx.coroutines.flow.FlowCollector

internal class SevereWeatherAlertsSortingCollector(private val collector: FlowCollector<List<SevereWeatherAlert>?>) :
    FlowCollector<List<SevereWeatherAlert>?> {
    override suspend fun emit(value: List<SevereWeatherAlert>?) {
        // A null list is not sorted and is forwarded as null; a non-null list is forwarded in the
        // order sortedWithDescending gives under the comparator.
        collector.emit(
            value?.sortedWithDescending(
                SevereWeatherAlertComparator
            )
        )
    }
}
