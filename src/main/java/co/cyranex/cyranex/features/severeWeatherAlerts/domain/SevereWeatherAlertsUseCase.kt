/*
 * Implements the use case contract by passing every call on to the injected
 * ISevereWeatherAlertsRepository. It adds no caching and no changes, so the LiveData it returns,
 * including globalSevereWeatherAlerts, is the repository's own. The one piece of logic is the
 * single-coordinate load, which goes through the list overload.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.domain

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.features.severeWeatherAlerts.data.LocationDescriptorSevereWeatherAlerts
import co.cyranex.cyranex.features.severeWeatherAlerts.data.LocationSevereWeatherAlert
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData

/**
 * The repository is the only state. globalSevereWeatherAlerts is read from it once, when the
 * object is built, and kept.
 */
class SevereWeatherAlertsUseCase(private val severeAlertsRepository: ISevereWeatherAlertsRepository) :
    ISevereWeatherAlertsUseCase {

    // region Properties

    override val globalSevereWeatherAlerts = severeAlertsRepository.globalSevereWeatherAlerts

    // endregion

    // region Methods

    override fun loadGlobalSevereWeatherAlerts() {
        // Returns Unit; the result arrives through globalSevereWeatherAlerts.
        return severeAlertsRepository.loadGlobalSevereWeatherAlerts()
    }

    override fun getSevereWeatherAlertsFor(coordinate: Coordinate): LiveData<StatefulData<List<SevereWeatherAlert>>> {
        return severeAlertsRepository.getSevereWeatherAlertsFor(coordinate)
    }

    override fun getSevereWeatherAlertsFor(locations: List<Location>):
            LiveData<StatefulData<List<LocationSevereWeatherAlert>>> {
        return severeAlertsRepository.getSevereWeatherAlertsFor(locations)
    }

    override fun getSevereWeatherAlertsGroupedByLocationFor(locations: List<Location>):
            LiveData<StatefulData<List<LocationDescriptorSevereWeatherAlerts>>> {
        return severeAlertsRepository.getSevereWeatherAlertsGroupedByLocationFor(locations)
    }

    override fun loadSevereWeatherAlertsFor(coordinate: Coordinate) {
        // Wrapped in a one-element list so that the repository only needs a list load method.
        loadSevereWeatherAlertsFor(listOf(coordinate))
    }

    override fun loadSevereWeatherAlertsFor(coordinates: List<Coordinate>) {
        severeAlertsRepository.loadSevereWeatherAlertsFor(coordinates)
    }

    // endregion
}
