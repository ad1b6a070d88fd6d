/*
 * Declares the severe weather alerts contract that presentation code calls, matching the
 * repository method for method. Its one addition is a single-coordinate load. The implementation
 * in SevereWeatherAlertsUseCase passes every call on to an ISevereWeatherAlertsRepository, so the
 * LiveData returned here is the one the repository returns.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.domain

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.features.severeWeatherAlerts.data.LocationDescriptorSevereWeatherAlerts
import co.cyranex.cyranex.features.severeWeatherAlerts.data.LocationSevereWeatherAlert
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData

interface ISevereWeatherAlertsUseCase {

    // region Properties

    val globalSevereWeatherAlerts: LiveData<StatefulData<List<SevereWeatherAlert>>>

    // endregion

    // region Methods

    fun loadGlobalSevereWeatherAlerts()

    // For single location
    fun getSevereWeatherAlertsFor(coordinate: Coordinate): LiveData<StatefulData<List<SevereWeatherAlert>>>

    // For multiple locations
    fun getSevereWeatherAlertsFor(locations: List<Location>): LiveData<StatefulData<List<LocationSevereWeatherAlert>>>

    fun getSevereWeatherAlertsGroupedByLocationFor(locations: List<Location>):
            LiveData<StatefulData<List<LocationDescriptorSevereWeatherAlerts>>>

    /**
     * Convenience overload; implementations can turn it into the list overload below with a
     * one-element list.
     */
    fun loadSevereWeatherAlertsFor(coordinate: Coordinate)

    fun loadSevereWeatherAlertsFor(coordinates: List<Coordinate>)

    // endregion
}
