/*
 * Declares a repository contract that exposes the device location as observable stateful data,
 * with calls to refresh it and to start or stop updates.
 */
package co.cyranex.cyranex.services.devicelocation.domain

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData

interface IDeviceLocationDataRepository {
    val deviceLocation: LiveData<StatefulData<Location>>
    fun refreshDeviceLocation()
    /**
     * Returns a LiveData to observe for this single refresh.
     */
    fun oneTimeDeviceLocationRefresh(): LiveData<StatefulData<Location>>
    fun startDeviceLocationUpdates()
    fun stopDeviceLocationUpdates()
}
