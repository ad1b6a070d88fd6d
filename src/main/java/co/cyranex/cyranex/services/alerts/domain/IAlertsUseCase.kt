/*
 * Declares the alert operations callers use, in two styles: LiveData-returning or plain methods,
 * and suspend methods that return their values directly inside a coroutine. Setters take a
 * Location and an AlertStatus and return a CCAlert. The forecast-tracker methods mirror
 * IAlertsRepository, except that adding takes a whole Location.
 */
package co.cyranex.cyranex.services.alerts.domain

import androidx.lifecycle.LiveData
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface IAlertsUseCase {
    fun loadAllAlerts()
    fun getAlertsForCoordinate(coordinate: Coordinate): LiveData<StatefulData<List<CCAlert>>>
    fun getAlertsForType(alertType: AlertType): LiveData<StatefulData<List<CCAlert>>>
    fun getAllAlerts(): LiveData<StatefulData<List<CCAlert>>>

    suspend fun getAlertsForCoordinateSuspending(coordinate: Coordinate): List<CCAlert>
    suspend fun getAllAlertsSuspending(): List<CCAlert>
    suspend fun disableAlertSuspending(alert: CCAlert)
    suspend fun setPrecipitationAlertSuspending(location: Location, alertStatus: AlertStatus): CCAlert
    /**
     * Returns null in some cases the interface does not define, so callers must handle both
     * outcomes.
     */
    suspend fun setCustomAlertSuspending(
        location: Location,
        alertStatus: AlertStatus,
        customTypeId: String
    ): CCAlert?

    suspend fun setLightningAlertSuspending(location: Location, alertStatus: AlertStatus): CCAlert
    suspend fun addSevereWeatherAlertSuspending(location: Location, alertStatus: AlertStatus): CCAlert
    /**
     * When alertHours is omitted, CCAlert.DEFAULT_DAILY_ALERT_LIST is used, and the non-suspending
     * variant below has the same default.
     */
    suspend fun addDailySummaryAlertSuspending(
        location: Location,
        alertStatus: AlertStatus,
        alertHours: List<Int> = CCAlert.DEFAULT_DAILY_ALERT_LIST
    ): CCAlert

    /**
     * These are non-suspending counterparts of the methods above, callable outside a coroutine.
     */
    fun setPrecipitationAlert(location: Location, alertStatus: AlertStatus): CCAlert
    fun setCustomAlert(location: Location, alertStatus: AlertStatus, customTypeId: String): CCAlert?
    fun updateAlert(alert: CCAlert)
    fun disableAlert(alert: CCAlert)
    fun setLightningAlert(location: Location, alertStatus: AlertStatus): CCAlert
    fun addSevereWeatherAlert(location: Location, alertStatus: AlertStatus): CCAlert
    fun addDailySummaryAlert(
        location: Location,
        alertStatus: AlertStatus,
        alertHours: List<Int> = CCAlert.DEFAULT_DAILY_ALERT_LIST
    ): CCAlert

    fun getForecastTrackerAlertDescriptors(): Flow<List<ForecastTrackerAlertDescriptor>>
    fun disableForecastTrackerAlert(date: Date, coordinate: Coordinate, locationName: String)
    /**
     * Takes a Location, while disableForecastTrackerAlert takes a coordinate and location name
     * separately.
     */
    fun addForecastTrackerAlert(date: Date, location: Location)
}
