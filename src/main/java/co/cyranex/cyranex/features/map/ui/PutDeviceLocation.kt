package co.cyranex.cyranex.features.map.ui

import androidx.lifecycle.MediatorLiveData
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putValue

/**
 * Puts the received device location data into this mediator.
 */
private fun MediatorLiveData<StatefulData<Location>?>.putDeviceLocation(data: StatefulData<Location>) {
    // Every state of the data is forwarded unchanged, not only successful ones.
    putValue(data)
}
