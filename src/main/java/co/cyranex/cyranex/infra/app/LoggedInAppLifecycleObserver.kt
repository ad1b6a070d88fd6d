/*
 * Refreshes weather, location, alert and purchase data when the logged-in app moves between
 * foreground and background. On foreground it first records the current location permission. It
 * then either asks for a fresh device location or reloads the last selected location, depending on
 * how long the app was away. Most feed, alert and message loads are placed behind whenDone on the
 * selected location's weather data. On background it stores the time, which the next foreground
 * compares against a remote-config threshold, disposes purchases and sets app shortcuts, and each
 * foreground also counts a session and may report a retention milestone.
 */
package co.cyranex.cyranex.infra.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsUseCase
import co.cyranex.cyranex.features.storms.domain.IStormsUseCase
import co.cyranex.cyranex.infra.appShortcuts.IAppShortcutsSetter
import co.cyranex.cyranex.services.alerts.domain.IAlertsUseCase
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.inAppMessaging.domain.IInAppMessagesUseCase
import co.cyranex.cyranex.services.lightnings.domain.ILightningsUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.notifications.domain.INotificationsUseCase
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedUseCase
import co.cyranex.cyranex.services.purchases.domain.IPurchasesUseCase
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.trackedAnalyticsReports.domain.TrackedAnalyticsReporting
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.TraceManager
import co.cyranex.cyranex.utils.extensions.whenDone
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.daysCountSince
import co.cyranex.core.extensions.minutesIntervalSince
import co.cyranex.statefulLiveData.core.observeOnce
import co.cyranex.statefulLiveData.core.StatefulData

import java.util.Date

/**
 * The only state it keeps is the background timestamp, and it hands all loading to the injected
 * use cases. Annotations bind the two lifecycle callbacks to ON_START and ON_STOP.
 */
class LoggedInAppLifecycleObserver(private val selectedLocationUseCase: ISelectedLocationUseCase,
                                   private val deviceLocationUseCase: IDeviceLocationUseCase,
                                   private val purchasesUseCase: IPurchasesUseCase,
                                   private val appShortcutsSetter: IAppShortcutsSetter,
                                   private val savedLocationsUseCase: ISavedLocationsUseCase,
                                   private val severeWeatherAlertsUseCase: ISevereWeatherAlertsUseCase,
                                   private val notificationsUseCase: INotificationsUseCase,
                                   private val inAppMessagesUseCase: IInAppMessagesUseCase,
                                   private val userUseCase: IUserUseCase,
                                   private val appContextProvider: IAppContextProvider,
                                   private val personalFeedUseCase: IPersonalFeedUseCase,
                                   private val lightningsUseCase: ILightningsUseCase,
                                   private val alertsUseCase: IAlertsUseCase,
                                   private val stormsUseCase: IStormsUseCase
                                   ) : ILoggedInAppLifecycleObserver {

    /**
     * Starts at the epoch, so on the first foreground after creation the minutes since this date
     * are very large and a device location lookup is attempted.
     */
    private var lastOnBackground = Date(0)

    /**
     * Permission status is written before loadLocationData so that location work sees the current
     * grant. The whenDone-gated loads are registered here but wait on the selected location's
     * weather data. Lightnings, other saved locations, device updates, purchases and the
     * notification update are started directly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onForeground() {
        updateLocationPermissionStatus()
        loadLocationData()
        savedLocationsUseCase.loadSavedLocationsDataExceptSelectedLocation(reasonForCalling = "weather for all saved locations on foreground")
        loadGlobalSevereWeatherAlerts()
        loadGlobalStorms()
        loadGlobalLightnings()
        loadSavedLocationsSevereWeatherAlerts()
        loadAllAlerts()
        loadInAppMessages()
        deviceLocationUseCase.startDeviceLocationUpdates()
        purchasesUseCase.fetchAvailableAndPurchasedSubscriptionsAsync()
        notificationsUseCase.updateOngoingWeatherNotification()
        incrementSessionCounter()
    }

    /**
     * The time saved here is read by isBackgroundTimeThresholdExceeded on the next ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onBackground() {
        this.lastOnBackground = SystemDate.now()
        purchasesUseCase.dispose()
        appShortcutsSetter.setAppShortcuts()
    }

    //region Alerts

    private fun loadGlobalSevereWeatherAlerts() {
        // Global severe weather alerts are not requested directly but through whenDone on the
        // selected location's weather data, like storms, the personal feed, all alerts and in-app
        // messages below.
        selectedLocationUseCase.locationWeatherData.whenDone {
            severeWeatherAlertsUseCase.loadGlobalSevereWeatherAlerts()
        }
    }

    private fun loadGlobalStorms() {
        selectedLocationUseCase.locationWeatherData.whenDone {
            stormsUseCase.loadGlobalStorms()
        }
    }

    private fun loadGlobalLightnings() {
        lightningsUseCase.loadGlobalLightnings()
    }

    private fun loadSavedLocationsSevereWeatherAlerts() {
        selectedLocationUseCase.locationWeatherData.whenDone {
            personalFeedUseCase.loadPersonalFeed()
        }
    }

    //endregion

    private fun loadAllAlerts() {
        selectedLocationUseCase.locationWeatherData.whenDone {
            alertsUseCase.loadAllAlerts()
        }
    }

    private fun loadInAppMessages() {
        selectedLocationUseCase.locationWeatherData.whenDone {
            inAppMessagesUseCase.loadInAppMessages()
        }
    }

    private fun updateLocationPermissionStatus() {
        userUseCase.setLocationPermissionStatus(LocationPermissionStatus.getStatus(appContextProvider.appContext))
    }

    private fun loadLocationData() {
        // Example: with a threshold of 30 minutes, returning after 45 minutes takes the device
        // location path, while returning after 10 minutes only reloads the last selected location.
        if (isBackgroundTimeThresholdExceeded()) {
            getDeviceLocationAndSet()
        } else {
            refreshLastSelectedLocation()
        }
    }

    private fun getDeviceLocationAndSet() {
        TraceManager.startFirstDeviceLocationRetrievalTrace()
        // Only Success and Error are handled. Any other state stops no trace and sets no location.
        deviceLocationUseCase.oneTimeDeviceLocationRefresh().observeOnce(Observer {
            if (it is StatefulData.Success) {
                TraceManager.stopFirstDeviceLocationRetrievalTrace(successfullyGotDeviceLocation = true)
                // The success payload is cast to Location without a check, so a payload of another
                // type throws ClassCastException here.
                selectedLocationUseCase.setLocation(it.data as Location)
            } else if (it is StatefulData.Error) {
                TraceManager.stopFirstDeviceLocationRetrievalTrace(successfullyGotDeviceLocation = false)
                // in a case of a failure, refresh the last selected location.
                refreshLastSelectedLocation()
            }
        })
    }

    private fun refreshLastSelectedLocation() {
        selectedLocationUseCase.loadData(reasonForCalling = "weather for selected location on foreground")
    }

    private fun isBackgroundTimeThresholdExceeded(): Boolean {
        // Reads the threshold from the remote config each time, so a changed config value applies
        // on the next foreground without restarting.
        return SystemDate.now().minutesIntervalSince(lastOnBackground) >= RemoteConfigManager.config.locationBackgroundRefreshThresholdMinutes
    }

    /**
     * Runs last in onForeground, and the retention check is called after the session counter
     * increment.
     */
    private fun incrementSessionCounter() {
        userUseCase.incrementSessionCounter()
        reportRetentionAnalyticsIfNeeded()
    }

    private fun reportRetentionAnalyticsIfNeeded() {
        // Without a creation date the method returns before any retention event is reported. Days
        // are counted in the OS time zone.
        val daysCount = SystemDate.now().daysCountSince(userUseCase.created ?: return, SystemDate.osTimeZone)
        // Branch order matters: within the first three days, a user with at least three sessions
        // gets only the three-sessions report on that call, not the first-three-days one. Example:
        // day 2 with 4 sessions hits this branch, day 2 with 1 session hits the next one, and day
        // 0 with 1 session or days 3 to 6 report nothing.
        if (daysCount < 3 && userUseCase.sessionCounter >= 3) {
            TrackedAnalyticsReporting.reportRetention3Sessions3DaysIfWasNotReported(appContextProvider.appContext)
        } else if (1 <= daysCount && daysCount < 3) {
            TrackedAnalyticsReporting.reportRetentionFirst3DaysIfWasNotReported(appContextProvider.appContext)
        } else if (7 <= daysCount && daysCount < 14) {
            TrackedAnalyticsReporting.reportRetentionFirstWeekIfWasNotReported(appContextProvider.appContext)
        } else if (30 <= daysCount && daysCount < 60) {
            TrackedAnalyticsReporting.reportRetentionFirstMonthIfWasNotReported()
        }
    }
}
