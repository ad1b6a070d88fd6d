/*
 * Forwards each emitted severe weather event list, or null, unchanged to the fragment's
 * applySevereWeatherEventUIModels.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import kotlinx.coroutines.flow.FlowCollector

internal class AlertsCollector(private val fragment: FarmPlotDetailsFragment) :
    FlowCollector<List<SevereWeatherEventUIModel>?> {
    override suspend fun emit(value: List<SevereWeatherEventUIModel>?) {
        fragment.applySevereWeatherEventUIModels(value)
    }
}
