/*
 * Exposes the repository's estimated-location state as is: callers read the very StateFlow the
 * repository holds, and loading is forwarded unchanged.
 */
package co.cyranex.cyranex.services.estimatedLocation.domain

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.StateFlow

class EstimatedLocationUseCase(private val estimatedLocationRepository: IEstimatedLocationRepository): IEstimatedLocationUseCase {

    override val estimatedLocation: StateFlow<StatefulData<Location>> = estimatedLocationRepository.estimatedLocastion

    /**
     * Returns nothing; the outcome shows up later through estimatedLocation.
     */
    override fun loadEstimatedLocation() {
        estimatedLocationRepository.loadEstimatedLocation()
    }
}
