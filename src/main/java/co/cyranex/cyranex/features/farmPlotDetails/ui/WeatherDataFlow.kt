/*
 * Maps a flow of optional location weather data to a flow of its weather data by collecting
 * upstream through a WeatherDataCollector, one emission out for each emission in.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.WeatherData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class WeatherDataFlow(private val flow: Flow<LocationWeatherData?>) : Flow<WeatherData?> {
    override suspend fun collect(collector: FlowCollector<WeatherData?>) {
        flow.collect(
            WeatherDataCollector(
                collector
            )
        )
    }
}
