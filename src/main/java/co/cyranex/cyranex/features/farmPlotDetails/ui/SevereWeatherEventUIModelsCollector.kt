package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import kotlinx.coroutines.flow.FlowCollector

internal class SevereWeatherEventUIModelsCollector(
    private val collector: FlowCollector<List<SevereWeatherEventUIModel>?>,
    private val model: FarmPlotDetailsViewModel
) : FlowCollector<List<SevereWeatherAlert>?>{
    override suspend fun emit(value: List<SevereWeatherAlert>?) {
        // A null alert list is passed straight to createSevereWeatherEventUIModels, which keeps it
        // null.
        collector.emit(model.createSevereWeatherEventUIModels(value))
    }
}
