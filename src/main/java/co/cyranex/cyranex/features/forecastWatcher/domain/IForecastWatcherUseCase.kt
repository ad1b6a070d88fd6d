/*
 * Declares the forecast-tracking contract: a Flow of tracker descriptors, stored forecast-tracker
 * alerts, per-location lookups, adding and stopping tracking, and a flag for whether the info
 * header was dismissed.
 */
package co.cyranex.cyranex.features.forecastWatcher.domain

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.alerts.domain.ForecastTrackerAlertDescriptor
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.Flow
import java.util.Date

interface IForecastWatcherUseCase {
    val forecastTrackerAlertDescriptors: Flow<List<ForecastTrackerAlertDescriptor>>
    fun addForecastTracking(date: Date, location: Location)
    fun stopForecastTracking(date: Date, coordinate: Coordinate, locationName: String)
    /**
     * The implementation answers an empty Success for a device location and otherwise filters
     * descriptors to the location's coordinate.
     */
    fun getForecastTrackingAlertsForLocation(location: Location): LiveData<StatefulData<List<ForecastTrackerAlertDescriptor>>>
    val forecastTrackingAlerts: LiveData<StatefulData<List<CCAlert>>>
    fun setUserDismissedInfoHeader()
    fun didUserDismissedInfoHeader(): Boolean
}
