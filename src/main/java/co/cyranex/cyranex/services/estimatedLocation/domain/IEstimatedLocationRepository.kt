/*
 * Declares a holder of estimated-location state as a StateFlow, plus a call that loads it.
 */
package co.cyranex.cyranex.services.estimatedLocation.domain

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.StateFlow

interface IEstimatedLocationRepository {
    val estimatedLocastion: StateFlow<StatefulData<Location>>
    fun loadEstimatedLocation()
}
