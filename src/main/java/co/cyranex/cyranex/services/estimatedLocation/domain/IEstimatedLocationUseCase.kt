/*
 * Declares what callers see of the estimated location: its StatefulData state and a load trigger.
 */
package co.cyranex.cyranex.services.estimatedLocation.domain

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.StateFlow

interface IEstimatedLocationUseCase {
    val estimatedLocation: StateFlow<StatefulData<Location>>
    fun loadEstimatedLocation()
}
