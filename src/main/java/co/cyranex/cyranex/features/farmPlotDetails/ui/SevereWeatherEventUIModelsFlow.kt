/*
 * Turns a flow of alert lists into a flow of UI model lists. Each collection wraps the downstream
 * collector in SevereWeatherEventUIModelsCollector, so the view model converts every emission
 * separately for each collector.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SevereWeatherEventUIModelsFlow(
    private val source: Flow<List<SevereWeatherAlert>?>,
    private val model: FarmPlotDetailsViewModel) : Flow<List<SevereWeatherEventUIModel>?> {
    override suspend fun collect(collector: FlowCollector<List<SevereWeatherEventUIModel>?>) {
        source.collect(SevereWeatherEventUIModelsCollector(collector, model))
    }
}
