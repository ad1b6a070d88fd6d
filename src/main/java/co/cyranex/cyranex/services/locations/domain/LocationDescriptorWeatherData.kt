/*
 * Pairs a location descriptor with observable, state-wrapped weather data for that location.
 */
package co.cyranex.cyranex.services.locations.domain

import androidx.lifecycle.LiveData
import co.cyranex.statefulLiveData.core.StatefulData

class LocationDescriptorWeatherData(
    val locationDescriptor: LocationDescriptor,
    val statefulLiveData: LiveData<StatefulData<LocationWeatherData>>
)
