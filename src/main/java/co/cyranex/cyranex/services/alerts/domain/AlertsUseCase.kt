/*
 * Turns alert requests into CCAlert records stamped with the current user id and writes them
 * through ccAlertsRepository. Reads go straight to the same repository. Forecast tracker alerts
 * use alertsRepository instead. Every setter comes as a blocking and a suspending twin that run
 * the same steps: build the alert, store it, then, for precipitation, severe weather and daily
 * summary alerts only, send an on or off analytics event based on the stored alert's status. No
 * state is kept between calls except the descriptor value read once at construction.
 */
package co.cyranex.cyranex.services.alerts.domain

import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.user.domain.IUserIdProvider
import co.cyranex.core.common.Coordinate

import java.util.Date

/**
 * ccAlertsRepository holds per-location CCAlert records, while alertsRepository serves remote
 * loading and forecast tracker alerts.
 */
class AlertsUseCase(
    private val ccAlertsRepository: ICCAlertsRepository,
    private val alertsRepository: IAlertsRepository,
    private val userIdProvider: IUserIdProvider
) : IAlertsUseCase {

    /**
     * Returns the same value on every call, the one stored in the property below when this object
     * was built.
     */
    override fun getForecastTrackerAlertDescriptors() = forecastTrackerAlertDescriptorsFlow
    /**
     * Initialised during construction, so alertsRepository is queried once per AlertsUseCase
     * instance rather than once per caller.
     */
    private val forecastTrackerAlertDescriptorsFlow = alertsRepository.getForecastTrackerAlertDescriptors()


    /**
     * Returns nothing, so callers must read alerts through the getters below.
     */
    override fun loadAllAlerts() {
        alertsRepository.loadAllAlertsFromRemote()
    }

    override fun getAllAlerts() = ccAlertsRepository.getAlerts()

    override suspend fun getAllAlertsSuspending() = ccAlertsRepository.getAlertsSuspending()

    /**
     * This call and the coordinate lookup below use different getAlerts overloads, chosen by
     * argument type (AlertType or Coordinate).
     */
    override fun getAlertsForType(alertType: AlertType) = ccAlertsRepository.getAlerts(alertType)

    override fun getAlertsForCoordinate(coordinate: Coordinate) = ccAlertsRepository.getAlerts(coordinate)

    override suspend fun getAlertsForCoordinateSuspending(coordinate: Coordinate) =
        ccAlertsRepository.getAlertsSuspending(coordinate)

    override fun setCustomAlert(location: Location, alertStatus: AlertStatus, customTypeId: String): CCAlert {
        // The user id is fetched on every call, so an alert carries whichever user is current at
        // creation time.
        val alert =
            CCAlert.createCustomAlert(location, alertStatus, userIdProvider.getUserId(), customTypeId)
        ccAlertsRepository.setAlert(alert)
        // The returned object is the one that was stored, so callers can keep it for a later
        // updateAlert or disableAlert.
        return alert
    }

    override suspend fun setCustomAlertSuspending(
        location: Location,
        alertStatus: AlertStatus,
        customTypeId: String
    ): CCAlert {
        val alert =
            CCAlert.createCustomAlert(location, alertStatus, userIdProvider.getUserId(), customTypeId)
        ccAlertsRepository.setAlertSuspending(alert)
        return alert
    }

    override fun setPrecipitationAlert(location: Location, alertStatus: AlertStatus): CCAlert {
        val alert = CCAlert.createPermanentPrecipitationAlert(location, alertStatus, userIdProvider.getUserId())
        ccAlertsRepository.setAlert(alert)
        // Tracking runs after the write, so if setAlert throws, no event is sent.
        reportPrecipitationSet(location, alert)
        return alert
    }

    override suspend fun setPrecipitationAlertSuspending(location: Location, alertStatus: AlertStatus): CCAlert {
        val alert = CCAlert.createPermanentPrecipitationAlert(location, alertStatus, userIdProvider.getUserId())
        ccAlertsRepository.setAlertSuspending(alert)
        reportPrecipitationSet(location, alert)
        return alert
    }

    /**
     * Lightning alerts, like custom alerts, are stored without any analytics event.
     */
    override fun setLightningAlert(location: Location, alertStatus: AlertStatus): CCAlert {
        val alert = CCAlert.createLightningAlert(location, alertStatus, userIdProvider.getUserId())
        ccAlertsRepository.setAlert(alert)
        return alert
    }

    override suspend fun setLightningAlertSuspending(location: Location, alertStatus: AlertStatus): CCAlert {
        val alert = CCAlert.createLightningAlert(location, alertStatus, userIdProvider.getUserId())
        ccAlertsRepository.setAlertSuspending(alert)
        return alert
    }

    override fun addSevereWeatherAlert(location: Location, alertStatus: AlertStatus): CCAlert {
        val alert = CCAlert.createSevereWeatherAlert(location, alertStatus, userIdProvider.getUserId())
        ccAlertsRepository.setAlert(alert)
        reportSevereWeatherSet(location, alert)
        return alert
    }

    override suspend fun addSevereWeatherAlertSuspending(
        location: Location,
        alertStatus: AlertStatus
    ): CCAlert {
        val alert = CCAlert.createSevereWeatherAlert(location, alertStatus, userIdProvider.getUserId())
        ccAlertsRepository.setAlertSuspending(alert)
        reportSevereWeatherSet(location, alert)
        return alert
    }

    override fun addDailySummaryAlert(location: Location, alertStatus: AlertStatus, alertHours: List<Int>): CCAlert {
        // alertHours is passed through unchecked, and any range or duplicate rules are left to
        // createDailySummaryAlert.
        val alert = CCAlert.createDailySummaryAlert(location, alertStatus, userIdProvider.getUserId(), alertHours)
        ccAlertsRepository.setAlert(alert)
        reportDailySummarySet(location, alert)
        return alert
    }

    override suspend fun addDailySummaryAlertSuspending(
        location: Location,
        alertStatus: AlertStatus,
        alertHours: List<Int>
    ): CCAlert {
        val alert = CCAlert.createDailySummaryAlert(location, alertStatus, userIdProvider.getUserId(), alertHours)
        ccAlertsRepository.setAlertSuspending(alert)
        reportDailySummarySet(location, alert)
        return alert
    }

    /**
     * Stores the alert exactly as given, with no new user id and no analytics, so the caller must
     * already have set every field.
     */
    override fun updateAlert(alert: CCAlert) {
        ccAlertsRepository.setAlert(alert)
    }

    override fun disableAlert(alert: CCAlert) {
        // The caller's instance is handed to cloneDisabled, and only the object it returns is
        // stored.
        ccAlertsRepository.setAlert(CCAlert.cloneDisabled(alert))
    }

    override suspend fun disableAlertSuspending(alert: CCAlert) {
        ccAlertsRepository.setAlertSuspending(CCAlert.cloneDisabled(alert))
    }

    override fun addForecastTrackerAlert(date: Date, location: Location) {
        // Device locations are silently ignored, so a forecast tracker alert is only ever added
        // for a saved location.
        if (location.locationType.isDeviceLocation) return
        alertsRepository.addForecastTrackerAlert(
            date,
            location.coordinate,
            location.name
        )
    }

    override fun disableForecastTrackerAlert(
        date: Date,
        coordinate: Coordinate,
        locationName: String
    ) {
        // Takes a raw coordinate and name rather than a Location, so no device-location check
        // applies here.
        alertsRepository.disableForecastTrackerAlert(date, coordinate, locationName)
    }

    /**
     * Any status other than AlertStatus.Enabled counts as off. For example, a non-Enabled daily
     * alert produces DailyOff with the location type and coordinates.
     */
    private fun reportDailySummarySet(location: Location, alert: CCAlert) {
        val type = location.getLocationTypeAnalyticsName()
        with(Tracked) {
            // Uses the status on the created alert rather than the raw argument, so the event
            // matches what was stored.
            if (alert.status == AlertStatus.Enabled) {
                Tracked
                    .LocationAlerts
                    .Events
                    .DailyOn()
                    .locationType(type)
                    .targetLocationLat(location.coordinate.latitude)
                    .targetLocationLon(location.coordinate.longitude)
                    .track()
            } else {
                Tracked.LocationAlerts.Events.DailyOff()
                    .locationType(type)
                    .targetLocationLat(location.coordinate.latitude)
                    .targetLocationLon(location.coordinate.longitude)
                    .track()
            }
        }
    }

    /**
     * Follows the same on/off rule as reportDailySummarySet but sends SevereOn or SevereOff.
     */
    private fun reportSevereWeatherSet(location: Location, alert: CCAlert) {
        val type = location.getLocationTypeAnalyticsName()

        with(Tracked) {
            if (alert.status == AlertStatus.Enabled) {
                Tracked.LocationAlerts.Events.SevereOn()
                    .locationType(type)
                    .targetLocationLat(location.coordinate.latitude)
                    .targetLocationLon(location.coordinate.longitude)
                    .track()
            } else {
                Tracked.LocationAlerts.Events.SevereOff()
                    .locationType(type)
                    .targetLocationLat(location.coordinate.latitude)
                    .targetLocationLon(location.coordinate.longitude)
                    .track()
            }
        }
    }

    /**
     * Follows the same on/off rule but sends PrecipOn or PrecipOff, each with the location's
     * analytics type name, latitude and longitude.
     */
    private fun reportPrecipitationSet(location: Location, alert: CCAlert) {
        val type = location.getLocationTypeAnalyticsName()

        with(Tracked) {
            if (alert.status == AlertStatus.Enabled) {
                Tracked.LocationAlerts.Events.PrecipOn()
                    .locationType(type)
                    .targetLocationLat(location.coordinate.latitude)
                    .targetLocationLon(location.coordinate.longitude)
                    .track()
            } else {
                Tracked.LocationAlerts.Events.PrecipOff()
                    .locationType(type)
                    .targetLocationLat(location.coordinate.latitude)
                    .targetLocationLon(location.coordinate.longitude)
                    .track()
            }
        }
    }
}
