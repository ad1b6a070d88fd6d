/*
 * Implements the use-case contract by passing each member unchanged to the injected repository,
 * keeping no state of its own.
 */
package co.cyranex.cyranex.services.lightnings.domain

import androidx.lifecycle.LiveData
import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData

class LightningsUseCase(
    private val lightningsRepository: ILightningsRepository
):   ILightningsUseCase{

    /**
     * Read once at construction, so if the repository later returns a different LiveData for this
     * property, this one will not see it.
     */
    override val globalLightnings: LiveData<StatefulData<CCLightningsResponse>> =
        lightningsRepository.globalLightnings

    override fun loadGlobalLightnings() {
        lightningsRepository.loadGlobalLightnings()
    }


    override fun getLightningsForCoordinate(coordinate: Coordinate) =
        lightningsRepository.getLightningsForCoordinate(coordinate)

}
