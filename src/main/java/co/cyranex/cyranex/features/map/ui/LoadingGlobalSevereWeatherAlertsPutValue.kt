/*
 * Observer for a mediator source: it hands each StatefulData alert list it receives to the wrapped
 * MediatorLiveData through putValue.
 */
package co.cyranex.cyranex.features.map.ui

import androidx.lifecycle.MediatorLiveData
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putValue

/**
 * Each instance writes into the one mediator given here, so it is built per mediator.
 */
internal class LoadingGlobalSevereWeatherAlertsPutValue(
    private val liveData: MediatorLiveData<StatefulData<List<SevereWeatherAlert>>>
) : (StatefulData<List<SevereWeatherAlert>>) -> Unit {

    override fun invoke(data: StatefulData<List<SevereWeatherAlert>>) {
        liveData.putValue(data)
    }
}
