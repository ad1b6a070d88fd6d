/*
 * Wraps a flow of optional alert lists so that each list reaching a collector is first ordered by
 * SevereWeatherAlertsSortingCollector; null lists arrive as null.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SevereWeatherAlertsFlow(private val flow: Flow<List<SevereWeatherAlert>?>) : Flow<List<SevereWeatherAlert>?> {
    override suspend fun collect(collector: FlowCollector<List<SevereWeatherAlert>?>) {
        flow.collect(
            SevereWeatherAlertsSortingCollector(
                collector
            )
        )
    }
}
