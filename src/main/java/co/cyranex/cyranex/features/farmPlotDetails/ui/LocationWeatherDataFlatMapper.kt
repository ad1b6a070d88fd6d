/*
 * Pipes the view model's weather data stream for a given plot into a collector, for use when
 * flat-mapping a plot flow into StatefulData updates.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.services.farmPlots.domain.FarmPlot
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private class LocationWeatherDataFlatMapper(private val viewModel: FarmPlotDetailsViewModel){
    suspend operator fun invoke(collector: FlowCollector<StatefulData<LocationWeatherData>>, plot: FarmPlot?){
        // emitAll suspends until the plot's flow completes, and forwards every value it emits; a
        // null plot is passed on to the view model unchanged.
        collector.emitAll(
            viewModel.getLocationWeatherDataFlowFor(plot)
        )
    }
}
