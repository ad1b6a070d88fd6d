/*
 * Backs a screen where the user chooses which places get severe weather alerts and whether push
 * and alert-center delivery are on. createToggleableLocationUIModels fetches the existing severe
 * weather alerts and saved locations in parallel. It keeps those alerts in initialAlerts as the
 * baseline and caches the built list. retrieveAddedLocation holds a place picked in another flow,
 * and the next list build appends it once. updateAlertsAndSettings compares the user's final
 * choice with that baseline, so it expects createToggleableLocationUIModels to have run first.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.severeWeather.ui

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
import co.cyranex.cyranex.utils.mapSuccess
import co.cyranex.cyranex.utils.mapToFlow
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.utils.extensions.removeIfCondition
import co.cyranex.cyranex.utils.extensions.toAlertExampleMessages
import co.cyranex.cyranex.views.toggleableLocationListView.ToggleableLocationUIModel
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

private const val TAG = "SevereWeatherAlertManagementViewModel"

class SevereWeatherAlertsManagementViewModel(
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val userUseCase: IUserUseCase,
    private val alertsUseCase: IAlertsUseCase,
    private val alertsSettingsUseCase: IAlertsSettingsUseCase
) : ViewModel() {

    /**
     * Severe weather alerts as they stood at the last list build; updateAlertsAndSettings diffs
     * against them, so the list stays empty until createToggleableLocationUIModels runs, and each
     * build refills it in place.
     */
    private val initialAlerts = mutableListOf<CCAlert>()
    /**
     * Held until the next list build consumes it and resets it to null, so a picked place is
     * appended only once.
     */
    private var addedLocation: Location? = null
    /**
     * The places list of this screen, built once, so the switches and the places added before a
     * location search come back after it.
     */
    private var locationUIModels: MutableList<ToggleableLocationUIModel>? = null

    val alertTypeSettings: LiveData<StatefulData<AlertTypeSettings>> = alertsSettingsUseCase.severeForecastSettings.asLiveData(
        Dispatchers.Default
    )

    /**
     * Success values are narrowed to the severe section of the previews before being turned into
     * example messages.
     */
    val alertMetadataTypePreview: LiveData<StatefulData<List<AlertExampleMessage>>> = alertsSettingsUseCase.alertsMetadataPreviews
        .mapSuccess { it.severe.toAlertExampleMessages() }
        .asLiveData(Dispatchers.Default)

    suspend fun createToggleableLocationUIModels() = withContext(Dispatchers.Default) {

        // Both fetches start at once; the alert list is awaited first because initialAlerts needs
        // it whether or not the cached list is reused.
        val allAlertsDeferred = viewModelScope.async {
            alertsUseCase.getAllAlertsSuspending()
                .filter { it.alertType == AlertType.SevereWeather }
        }

        val savedLocationsDeferred = viewModelScope.async {
            savedLocationsUseCase.savedLocationsData.await()
        }

        // The baseline is refreshed on every call, even when the cached list is reused, so later
        // diffs compare against the latest alerts.
        initialAlerts.clearAndAddAll(allAlertsDeferred.await())

        // Only the first call builds the list from both fetches; later calls return the cached
        // list with the user's switch states intact.
        val toggleableLocationUIModels = locationUIModels ?: LocationAlertUtils.createToggleableLocationUIModels(
            allAlertsDeferred,
            savedLocationsDeferred,
            alertType = AlertType.SevereWeather,
            userUseCase
        ).toMutableList()
        locationUIModels = toggleableLocationUIModels

        // This runs on the cached list object itself, so an added place also stays in the cache.
        addAddedLocationIfNeeded(toggleableLocationUIModels)

        toggleableLocationUIModels
    }

    /**
     * If the activity is null or nothing was configured under the requester id, addedLocation
     * becomes null and any pending place is dropped.
     */
    fun retrieveAddedLocation(activity: FragmentActivity?, addLocationRequesterId: String) {

        val newLocation = activity
            ?.getMainSharedViewModel()
            ?.getConfiguredLocation(addLocationRequesterId)
            ?.newLocation

        addedLocation = newLocation
    }


    suspend fun updateAlertsAndSettings(
        updatedAlertLocations: List<Location>,
        newIsPushEnabled: Boolean,
        isAlertCenterEnabled: Boolean
    ) = withContext(Dispatchers.Default) {

        val currentAlertsSettings = alertsSettingsUseCase
            .severeForecastSettings
            .mapToFlow()
            .first()

        // A missing stored value counts as a change; e.g. stored push on and alert center off,
        // with the same new values, writes nothing and sends no event.
        if (currentAlertsSettings == null || currentAlertsSettings.isPushEnabled != newIsPushEnabled ||
            currentAlertsSettings.isAlertCenterEnabled != isAlertCenterEnabled
        ) {
            alertsSettingsUseCase.setSevereAlertsPushAndAlertCenterEnabled(
                newIsPushEnabled,
                isAlertCenterEnabled
            )

            reportAllowNotifications(newIsPushEnabled)
        }

        // The device location is matched by the alert's isUserLocation flag in
        // updateUserLocationAlert instead of going through the location utilities.
        val nonDeviceAlertLocations = updatedAlertLocations
            .filterNot { it.locationType.isDeviceLocation } // Process user location separately

        val alertsToDisable = LocationAlertUtils.getAlertsToDisable(initialAlerts, nonDeviceAlertLocations)

        LocationAlertUtils.disableAlerts(alertsToDisable, alertsUseCase)

        val locationsToSetAlertFor = LocationAlertUtils.getLocationsToSetAlertFor(initialAlerts, nonDeviceAlertLocations)

        setAlertsFor(locationsToSetAlertFor)

        updateUserLocationAlert(updatedAlertLocations, initialAlerts)
    }


    /**
     * A non-device row at the same coordinate is removed first, so picking an already listed place
     * leaves one entry, switched on; the device row is kept even at a matching coordinate.
     */
    private fun addAddedLocationIfNeeded(toggleableLocationUIModels: MutableList<ToggleableLocationUIModel>) {
        addedLocation?.let { newLocation ->

            toggleableLocationUIModels.removeIfCondition { !it.location.locationType.isDeviceLocation && it.location.coordinate == newLocation.coordinate }
            toggleableLocationUIModels.add(
                ToggleableLocationUIModel(newLocation, true)
            )
            addedLocation = null
        }
    }

    /**
     * Only two of four cases act: no alert but device chosen adds one, alert present but device
     * not chosen disables it; otherwise nothing changes.
     */
    private suspend fun updateUserLocationAlert(
        currentAlertLocations: List<Location>,
        initialAlerts: List<CCAlert>?
    ) {
        val userLocationAlert =
            initialAlerts?.firstOrNull { it.isUserLocation }
        val userLocation =
            currentAlertLocations.firstOrNull { it.locationType.isDeviceLocation }

        if (userLocationAlert == null && userLocation != null) {
            alertsUseCase.addSevereWeatherAlertSuspending(
                userLocation,
                AlertStatus.Enabled
            )
        }

        if (userLocationAlert != null && userLocation == null) {
            alertsUseCase.disableAlertSuspending(userLocationAlert)
        }
    }

    /**
     * Each add runs concurrently and the function returns once all finish; a failure in one
     * cancels the others and is rethrown by coroutineScope.
     */
    private suspend fun setAlertsFor(locations: List<Location>) {
        coroutineScope {
            locations.map { location ->
                async {
                    alertsUseCase.addSevereWeatherAlertSuspending(
                        location,
                        AlertStatus.Enabled
                    )
                }
            }.awaitAll()
        }
    }

    private fun reportAllowNotifications(isAllowed: Boolean) {
        // Picks the on or off event from the new push value, sent only when the settings were
        // written.
        val event: Trackable = if (isAllowed) Tracked.Alerts.Events.SevereOn() else Tracked.Alerts.Events.SevereOff()
        event.track()
    }
}
