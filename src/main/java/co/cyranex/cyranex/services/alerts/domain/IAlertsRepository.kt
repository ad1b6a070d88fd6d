/*
 * Declares the data-layer contract for alerts: initial-data load state as a flow, a trigger to
 * reload from remote, and forecast-tracker alerts that can be listed as descriptors, added or
 * disabled.
 */
package co.cyranex.cyranex.services.alerts.domain

import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface IAlertsRepository {
    fun getHasInitialData(): Flow<StatefulData<Unit>>
    fun loadAllAlertsFromRemote()
    fun getForecastTrackerAlertDescriptors(): Flow<List<ForecastTrackerAlertDescriptor>>
    fun disableForecastTrackerAlert(date: Date, coordinate: Coordinate, locationName: String)
    fun addForecastTrackerAlert(date: Date, coordinate: Coordinate, locationName: String)
}
