/*
 * Backs the tomorrow's forecast (daily summary) alert screen: it builds a list of toggleable
 * locations, then turns the user's choices into alert and settings changes.
 * `createToggleableLocationUIModels` loads the DailySummary alerts and the saved locations at the
 * same time. It keeps those alerts in `initialAlerts` and caches the list it builds.
 * `updateAlertsAndSettings` compares the chosen locations with that snapshot to disable and add
 * alerts, and it handles the device location alert on its own path. A location picked through
 * `retrieveAddedLocation` is only put into the list on the next call to
 * `createToggleableLocationUIModels`.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.tomorrowsForecast.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import co.cyranex.cyranex.features.alerts.subFeatures.common.LocationAlertUtils
import co.cyranex.cyranex.features.alerts.subFeatures.messageExamples.AlertExampleMessage
import co.cyranex.cyranex.infra.getMainSharedViewModel
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.alerts.domain.AlertStatus
import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.alerts.domain.IAlertsUseCase
import co.cyranex.cyranex.services.alertsSettings.data.AlertTypeSettings
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.analytics.Trackable
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.await
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.utils.extensions.removeIfCondition
import co.cyranex.cyranex.utils.extensions.toAlertExampleMessages
import co.cyranex.cyranex.utils.mapSuccess
import co.cyranex.cyranex.utils.mapToFlow
import co.cyranex.cyranex.views.toggleableLocationListView.ToggleableLocationUIModel
import co.cyranex.statefulLiveData.core.StatefulData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class TomorrowsForecastAlertManagementViewModel(
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val userUseCase: IUserUseCase,
    private val alertsSettingsUseCase: IAlertsSettingsUseCase,
    private val alertsUseCase: IAlertsUseCase
) : ViewModel() {

    /**
     * Set by `retrieveAddedLocation` and used once by `addAddedLocationIfNeeded`, which sets it
     * back to null.
     */
    private var addedLocation : Location? = null
    /**
     * The places list of this screen, built once, so the switches and the places added before a
     * location search come back after it.
     */
    private var locationUIModels: MutableList<ToggleableLocationUIModel>? = null
    /**
     * The DailySummary alerts from the most recent list build. `updateAlertsAndSettings` compares
     * the user's choices against this snapshot, so the list must be built before any update.
     */
    private val initialAlerts : MutableList<CCAlert> = mutableListOf()

    val alertTypeSettings: LiveData<StatefulData<AlertTypeSettings>> =
        alertsSettingsUseCase.tomorrowsForecastSettings.asLiveData(Dispatchers.Default)

    /**
     * Only the `dailySummary` part of the metadata previews is used here, turned into example
     * messages through `mapSuccess`.
     */
    val alertMetadataTypePreview: LiveData<StatefulData<List<AlertExampleMessage>>> =
        alertsSettingsUseCase.alertsMetadataPreviews
            .mapSuccess { it.dailySummary.toAlertExampleMessages() }
            .asLiveData(Dispatchers.Default)

    suspend fun createToggleableLocationUIModels() : List<ToggleableLocationUIModel> = withContext(Dispatchers.Default) {

        // Both loads start in `viewModelScope` before either is awaited, so they run at the same
        // time. The alerts deferred is awaited here and also passed to `LocationAlertUtils`.
        val deferredAlerts = viewModelScope.async { alertsUseCase.getAllAlertsSuspending().filter { it.alertType == AlertType.DailySummary } }
        val deferredSavedLocations = viewModelScope.async { savedLocationsUseCase.savedLocationsData.await() }

        // The snapshot is refreshed on every call, even when the cached list below is reused.
        initialAlerts.clearAndAddAll(deferredAlerts.await())

        // Once the list has been built, it is reused, which keeps the user's switches. In that
        // case the saved locations deferred is started but its result is not used here.
        val toggleableLocationUIModels = locationUIModels ?: LocationAlertUtils.createToggleableLocationUIModels(
            allAlertsDeferred = deferredAlerts,
            savedLocationsDeferred = deferredSavedLocations,
            alertType = AlertType.DailySummary,
            userUseCase = userUseCase
        ).toMutableList()
        locationUIModels = toggleableLocationUIModels

        // The pending added location is merged into the list that is cached and returned, so it is
        // still there on later calls.
        addAddedLocationIfNeeded(toggleableLocationUIModels)

        toggleableLocationUIModels
    }

    suspend fun updateAlertsAndSettings(updatedAlertLocations : List<Location>,
                                        newIsPushEnabled: Boolean,
                                        isAlertCenterEnabled: Boolean) = withContext(Dispatchers.Default) {

        // Reads only the current first value of the settings flow. A null result counts as
        // different, so the settings are written.
        val currentAlertsSettings = alertsSettingsUseCase
            .tomorrowsForecastSettings
            .mapToFlow()
            .first()

        // Saves the settings and reports analytics only when something changed. Example: push goes
        // from true to false and the alert center is unchanged, so the settings are written and a
        // DailyOff event is tracked.
        if (currentAlertsSettings == null || currentAlertsSettings.isPushEnabled != newIsPushEnabled
            || currentAlertsSettings.isAlertCenterEnabled != isAlertCenterEnabled) {
            alertsSettingsUseCase.setTomorrowsForecastPushAndAlertCenterEnabled(newIsPushEnabled, isAlertCenterEnabled)
            reportAllowNotifications(newIsPushEnabled)
        }

        // A local copy that shadows the field, so the same list feeds the disable step, the add
        // step and the device location step.
        val initialAlerts = this@TomorrowsForecastAlertManagementViewModel.initialAlerts
        // The device location alert is handled separately by updateUserLocationAlert
        val alertLocationsNoUserLocation = updatedAlertLocations.filter { !it.locationType.isDeviceLocation }

        val alertsToDisable = LocationAlertUtils.getAlertsToDisable(currentInitialAlerts = initialAlerts, alertConcreteLocations = alertLocationsNoUserLocation)
        LocationAlertUtils.disableAlerts(alertsToDisable = alertsToDisable, alertsUseCase = alertsUseCase)

        val locationsToSetAlertFor = LocationAlertUtils.getLocationsToSetAlertFor(currentInitialAlerts = initialAlerts, alertConcreteLocations = alertLocationsNoUserLocation)

        setAlertsFor(locationsToSetAlertFor)

        // Gets the full list, device location included, which the two steps above filtered out.
        updateUserLocationAlert(updatedAlertLocations, initialAlerts)
    }

    /**
     * With a null activity or no configured location, any pending added location is replaced by
     * null.
     */
    fun retrieveAddedLocation(activity: FragmentActivity?,
                              addLocationRequesterId: String) {
        val mainSharedViewModel = activity?.getMainSharedViewModel()
        val configuredLocation = mainSharedViewModel?.getConfiguredLocation(addLocationRequesterId)
        addedLocation = configuredLocation?.newLocation
    }

    private fun addAddedLocationIfNeeded(toggleableLocationUIModels: MutableList<ToggleableLocationUIModel>) {
        val addedLocation = addedLocation
        if (addedLocation != null) {
            // Any entry with the same coordinate is removed first, so the location appears once
            // even if it was already saved. The device location, whose coordinate may be unknown,
            // stays.
            toggleableLocationUIModels.removeIfCondition { !it.location.locationType.isDeviceLocation && it.location.coordinate == addedLocation.coordinate }
            // The added location goes at the end of the list and starts switched on.
            toggleableLocationUIModels.add(ToggleableLocationUIModel(addedLocation, true))
            this.addedLocation = null
        }
    }

    private suspend fun updateUserLocationAlert(currentAlertLocations: List<Location>,
                                                initialAlerts: List<CCAlert>?) {
        // Example cases: if there was no user location alert and a device location is now chosen,
        // an enabled alert is added. If there was one and no device location is chosen now, it is
        // disabled. In any other case nothing changes.
        val currentUserLocationAlert = initialAlerts?.firstOrNull { it.isUserLocation }
        val currentUserLocationLocation = currentAlertLocations.firstOrNull { it.locationType.isDeviceLocation }
        if (currentUserLocationAlert == null && currentUserLocationLocation != null)
            alertsUseCase.addDailySummaryAlertSuspending(location = currentUserLocationLocation, alertStatus = AlertStatus.Enabled)
        else if (currentUserLocationAlert != null && currentUserLocationLocation == null)
            alertsUseCase.disableAlertSuspending(currentUserLocationAlert)
    }

    private suspend fun setAlertsFor(locations : List<Location>) {
        coroutineScope {
            // All additions start at once. `coroutineScope` returns only after every one has
            // finished; if one fails, the others are cancelled and the error is thrown on.
            val asyncAlerts = locations.map { async { alertsUseCase.addDailySummaryAlertSuspending(location = it, alertStatus = AlertStatus.Enabled) } }
            asyncAlerts.awaitAll()
        }
    }

    private fun reportAllowNotifications(isAllowed : Boolean) {
        // `true` reports DailyOn and `false` reports DailyOff.
        val event: Trackable = if (isAllowed) {
            Tracked.Alerts.Events.DailyOn()
        } else Tracked.Alerts.Events.DailyOff()
        event.track()
    }

}
