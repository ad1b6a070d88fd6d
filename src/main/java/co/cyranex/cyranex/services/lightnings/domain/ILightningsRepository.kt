/*
 * Declares the lightning repository contract: a shared global LiveData of StatefulData responses,
 * a call to load global data, and a query per coordinate.
 */
package co.cyranex.cyranex.services.lightnings.domain

import androidx.lifecycle.LiveData
import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData

private const val TAG = "LightningsRepository"

interface ILightningsRepository {
    val globalLightnings: LiveData<StatefulData<CCLightningsResponse>>

    fun getLightningsForCoordinate(coordinate: Coordinate): LiveData<StatefulData<CCLightningsResponse>>

    fun loadGlobalLightnings()
}
