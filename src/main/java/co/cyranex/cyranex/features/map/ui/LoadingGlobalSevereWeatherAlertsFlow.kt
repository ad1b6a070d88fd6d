/*
 * Builds a Flow of global severe weather alert lists that starts in the Loading state. A stateful
 * mediator LiveData is seeded with Loading and then fed by the use case's global alerts source.
 * The mediator is then exposed through asFlow, and each call creates a new mediator.
 */
package co.cyranex.cyranex.features.map.ui

import androidx.lifecycle.asFlow
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsUseCase
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.core.statefulLiveDataUtils.mediatorStatefulLiveDataOf
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.Flow

private class LoadingGlobalSevereWeatherAlertsFlow(
    private val severeWeatherAlertsUseCase: ISevereWeatherAlertsUseCase
) : () -> Flow<StatefulData<List<SevereWeatherAlert>>> {

    override fun invoke(): Flow<StatefulData<List<SevereWeatherAlert>>> {
        return mediatorStatefulLiveDataOf(
            StatefulData.Loading<List<SevereWeatherAlert>>()
        ).apply {
            // asFlow observes the mediator only while the Flow is being collected, and a mediator
            // only listens to its sources while it has active observers.
            addSource(severeWeatherAlertsUseCase.globalSevereWeatherAlerts, LoadingGlobalSevereWeatherAlertsPutValue(this))
        }.asFlow()
    }
}
