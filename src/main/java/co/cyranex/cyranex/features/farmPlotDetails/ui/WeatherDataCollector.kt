/*
 * Collector adapter that unwraps LocationWeatherData to its weatherData before forwarding to the
 * wrapped collector.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.WeatherData
import kotlinx.coroutines.flow.FlowCollector

internal class WeatherDataCollector(private val collector: FlowCollector<WeatherData?>) : FlowCollector<LocationWeatherData?> {
    override suspend fun emit(value: LocationWeatherData?) {
        // Null input is forwarded as null rather than dropped, so downstream sees every emission.
        collector.emit(value?.weatherData)
    }
}
