/*
 * Passes every alert list from the view model's getSevereWeatherAlertsFor flow for the plot into
 * the given collector, suspending until that flow completes.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.services.farmPlots.domain.FarmPlot
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FarmPlotDetailsViewModel.emitSevereWeatherAlertsFor(
    collector: FlowCollector<List<SevereWeatherAlert>?>,
    plot: FarmPlot
) {
    collector.emitAll(
        getSevereWeatherAlertsFor(plot)
    )
}
