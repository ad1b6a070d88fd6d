/*
 * Declares a use-case contract whose members match IDeviceLocationDataRepository one for one:
 * observable stateful location, two kinds of refresh, and starting or stopping updates.
 */
package co.cyranex.cyranex.services.devicelocation.domain

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData

interface IDeviceLocationUseCase {
    val deviceLocation: LiveData<StatefulData<Location>>
    fun refreshDeviceLocation()
    fun oneTimeDeviceLocationRefresh(): LiveData<StatefulData<Location>>
    fun startDeviceLocationUpdates()
    fun stopDeviceLocationUpdates()
}
