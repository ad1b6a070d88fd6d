/*
 * Declares the data source contract for severe weather alerts, which the use case calls through
 * one method at a time. Results are LiveData of StatefulData, and the load methods return nothing,
 * so callers observe the LiveData rather than get a return value. The global alerts stream is a
 * single shared property, while the coordinate and location queries each build their own LiveData.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.domain

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.features.severeWeatherAlerts.data.LocationDescriptorSevereWeatherAlerts
import co.cyranex.cyranex.features.severeWeatherAlerts.data.LocationSevereWeatherAlert
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData

interface ISevereWeatherAlertsRepository {

    // region Properties

    val globalSevereWeatherAlerts: LiveData<StatefulData<List<SevereWeatherAlert>>>

    // endregion

    // region Methods

    fun loadGlobalSevereWeatherAlerts()

    // For single location
    fun getSevereWeatherAlertsFor(coordinate: Coordinate): LiveData<StatefulData<List<SevereWeatherAlert>>>

    // For multiple locations
    fun getSevereWeatherAlertsFor(locations: List<Location>): LiveData<StatefulData<List<LocationSevereWeatherAlert>>>

    /**
     * Same input as the multi-location query above, but the result is one
     * LocationDescriptorSevereWeatherAlerts per entry instead of a flat list of location and alert
     * pairs.
     */
    fun getSevereWeatherAlertsGroupedByLocationFor(locations: List<Location>):
            LiveData<StatefulData<List<LocationDescriptorSevereWeatherAlerts>>>

    /**
     * Takes coordinates rather than Location objects; the single-coordinate load in the use case
     * sends a one-element list here.
     */
    fun loadSevereWeatherAlertsFor(coordinates: List<Coordinate>)

    // endregion
}
