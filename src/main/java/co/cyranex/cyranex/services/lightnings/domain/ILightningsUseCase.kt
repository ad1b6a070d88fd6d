/*
 * Declares the use-case contract, whose three members and types match the repository interface one
 * for one, which lets LightningsUseCase forward each call.
 */
package co.cyranex.cyranex.services.lightnings.domain

import androidx.lifecycle.LiveData
import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData

interface ILightningsUseCase {
    val globalLightnings: LiveData<StatefulData<CCLightningsResponse>>

    fun getLightningsForCoordinate(coordinate: Coordinate): LiveData<StatefulData<CCLightningsResponse>>
    fun loadGlobalLightnings()
}
