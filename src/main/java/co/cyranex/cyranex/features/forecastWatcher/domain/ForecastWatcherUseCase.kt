/*
 * Exposes forecast-tracking operations by delegating to an alerts use case and an alerts
 * repository. Tracker descriptors come from the use case as a Flow, while stored alerts and the
 * info-header flag come from the repository. Per-location queries turn the descriptor Flow into
 * LiveData filtered to one coordinate.
 */
package co.cyranex.cyranex.features.forecastWatcher.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.alerts.domain.ForecastTrackerAlertDescriptor
import co.cyranex.cyranex.services.alerts.domain.IAlertsUseCase
import co.cyranex.cyranex.services.alerts.domain.ICCAlertsRepository
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.mutableStatefulLiveDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Date

class ForecastWatcherUseCase(
    private val alertsUseCase: IAlertsUseCase,
    private val ccAlertsRepository: ICCAlertsRepository
) : IForecastWatcherUseCase {

    /**
     * Fetched once when the object is built, so every per-location query below maps this same Flow
     * instead of asking the use case again.
     */
    override val forecastTrackerAlertDescriptors: Flow<List<ForecastTrackerAlertDescriptor>> =
        alertsUseCase.getForecastTrackerAlertDescriptors()

    /**
     * Written as a getter, so getAlerts is called again on each read rather than the result being
     * kept in a field.
     */
    override val forecastTrackingAlerts: LiveData<StatefulData<List<CCAlert>>>
        get() = ccAlertsRepository.getAlerts(AlertType.ForecastTracker)

    override fun getForecastTrackingAlertsForLocation(location: Location): LiveData<StatefulData<List<ForecastTrackerAlertDescriptor>>> =
        if (location.locationType.isDeviceLocation) {
            // The device location never has tracked forecasts
            mutableStatefulLiveDataOf(StatefulData.Success(listOf()))
        } else {
            // Keeps only descriptors whose coordinate equals the location's exactly: with
            // descriptors at A, B and A and a location at A, two are emitted. The Flow is
            // collected on Dispatchers.Default while the LiveData has active observers.
            forecastTrackerAlertDescriptors.map { items ->
                StatefulData.Success(items.filter { it.coordinate == location.coordinate })
            }.asLiveData(context = Dispatchers.Default)
        }

    override fun addForecastTracking(date: Date, location: Location) =
        alertsUseCase
            .addForecastTrackerAlert(date = date, location = location)

    /**
     * Unlike adding, stopping names the tracker by coordinate and location name instead of a
     * Location.
     */
    override fun stopForecastTracking(date: Date, coordinate: Coordinate, locationName: String) =
        alertsUseCase
            .disableForecastTrackerAlert(date = date, coordinate = coordinate, locationName = locationName)

    override fun setUserDismissedInfoHeader() =
        ccAlertsRepository.setUserDismissedInfoHeader()

    override fun didUserDismissedInfoHeader() =
        ccAlertsRepository.didUserDismissedInfoHeader()
}
