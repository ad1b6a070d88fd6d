/*
 * Backs the lightning alerts screen. It exposes the lightning settings and example messages as
 * LiveData and builds toggleable location rows from existing lightning alerts and saved locations.
 * It then writes the user's choices back. createToggleableLocationUIModels fills initialAlerts,
 * the snapshot that updateAlertsAndSettings compares against, so it has to run first. An update
 * writes the push and alert center flags only when they changed, then disables and enables
 * saved-location alerts by comparing them with the snapshot. Last, it handles the device location
 * alert on its own.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.lightning.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.features.alerts.subFeatures.common.LocationAlertUtils
import co.cyranex.cyranex.features.alerts.subFeatures.messageExamples.AlertExampleMessage
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.alerts.domain.AlertStatus
import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.alerts.domain.IAlertsUseCase
import co.cyranex.cyranex.services.alertsSettings.data.AlertTypeSettings
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.await
import co.cyranex.cyranex.utils.mapSuccess
import co.cyranex.cyranex.utils.mapToFlow
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.utils.extensions.toAlertExampleMessages
import co.cyranex.cyranex.views.toggleableLocationListView.ToggleableLocationUIModel
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

private const val TAG: String = "LightningAlertsManagementViewModel"
const val MAX_POSSIBLE_LOCATIONS_FOR_LIGHTNING = 2

class LightningAlertsManagementViewModel(
    private val userUseCase: IUserUseCase,
    private val alertsSettingsUseCase: IAlertsSettingsUseCase,
    internal val alertsUseCase: IAlertsUseCase,
    internal val savedLocationsUseCase: ISavedLocationsUseCase,
) : ViewModel() {

    /**
     * Lightning alerts as last loaded. This list stays empty until
     * createToggleableLocationUIModels runs, and each reload replaces its contents.
     */
    private val initialAlerts = mutableListOf<CCAlert>()

    /**
     * The lightning settings stream is collected on the Default dispatcher while the screen
     * observes it.
     */
    val alertTypeSettings: LiveData<StatefulData<AlertTypeSettings?>> =
       alertsSettingsUseCase.lightningSettings
           .asLiveData(Dispatchers.Default)

    /**
     * Only the lightning part of the metadata previews is kept and turned into example messages.
     */
    val alertMetadataTypePreview: LiveData<StatefulData<List<AlertExampleMessage>>> =
        alertsSettingsUseCase.alertsMetadataPreviews
            .mapSuccess { it.lightning.toAlertExampleMessages() }
            .asLiveData(Dispatchers.Default)
    /**
     * Both fetches start at once in viewModelScope. The alerts result is awaited first so the
     * snapshot is filled before the deferreds go to LocationAlertUtils to build the rows.
     */
    suspend fun createToggleableLocationUIModels(): List<ToggleableLocationUIModel> = withContext(Dispatchers.Default) {
        val allAlertsDeferred = viewModelScope.async {
            alertsUseCase.getAllAlertsSuspending().filter { it.alertType == AlertType.Lightning }
        }
        val savedLocationsDeferred = viewModelScope.async {
            savedLocationsUseCase.savedLocationsData.await()
        }
        initialAlerts.clearAndAddAll(allAlertsDeferred.await())

        LocationAlertUtils.createToggleableLocationUIModels(
            allAlertsDeferred = allAlertsDeferred,
            savedLocationsDeferred = savedLocationsDeferred,
            alertType = AlertType.Lightning,
            userUseCase = userUseCase
        )
    }

    suspend fun updateAlertsAndSettings(
        updatedAlertLocations: List<Location>,
        newIsPushEnabled: Boolean,
        isAlertCenterEnabled: Boolean
    ) = withContext(Dispatchers.Default) {
        // Takes the current settings value once instead of observing it.
        val alertTypeSettings = alertsSettingsUseCase.lightningSettings.mapToFlow().first()
        if (alertTypeSettings == null ||
            alertTypeSettings.isPushEnabled != newIsPushEnabled ||
            alertTypeSettings.isAlertCenterEnabled != isAlertCenterEnabled) {
            alertsSettingsUseCase.setLightningAlertsPushAndAlertCenterEnabled(
                isPushEnabled = newIsPushEnabled,
                isAlertCenterEnabled = isAlertCenterEnabled
            )
        }

        // Keeps a local reference to the same snapshot list used by the steps below.
        val initialAlerts = initialAlerts
        // The device location alert is handled separately by updateUserLocationAlert
        val savedUpdatedAlertLocations = updatedAlertLocations
            .filter { !it.locationType.isDeviceLocation }

        // Alerts from the snapshot that the compare marks to disable are turned off before any new
        // alert is set.
        val alertsToDisable = LocationAlertUtils.getAlertsToDisable(initialAlerts, savedUpdatedAlertLocations)
        LocationAlertUtils.disableAlerts(alertsToDisable, alertsUseCase)

        // Alerts are then set for the locations the compare picks out from the saved-location
        // list.
        val locationsToSetAlertFor = LocationAlertUtils.getLocationsToSetAlertFor(initialAlerts, savedUpdatedAlertLocations)
        setAlertsFor(locationsToSetAlertFor)

        updateUserLocationAlert(updatedAlertLocations, initialAlerts)
    }

    /**
     * Enables one alert per location concurrently and returns only when all have finished. Under
     * coroutineScope, a failure cancels the rest and is rethrown to the caller.
     */
    private suspend fun setAlertsFor(locations: List<Location>): Unit = coroutineScope {
        locations
            .map { location ->
                async { alertsUseCase.setLightningAlertSuspending(location, AlertStatus.Enabled) }
            }
            .awaitAll()
    }

    /**
     * Acts only when the device location alert appears or disappears. If the snapshot had none and
     * the new list has a device location, it is enabled. If the snapshot had one and the new list
     * has none, it is disabled. When both sides have one, nothing is changed.
     */
    private suspend fun updateUserLocationAlert(
        currentAlertLocations: List<Location>,
        initialAlerts: List<CCAlert>?
    ) {
        val currentUserAlertLocation = initialAlerts?.firstOrNull { it.isUserLocation }
        val updatedUserAlertLocation = currentAlertLocations.firstOrNull { it.locationType.isDeviceLocation }
        if (currentUserAlertLocation == null && updatedUserAlertLocation != null) {
            alertsUseCase.setLightningAlertSuspending(updatedUserAlertLocation, AlertStatus.Enabled)
        }
        if (currentUserAlertLocation != null && updatedUserAlertLocation == null) {
            alertsUseCase.disableAlertSuspending(currentUserAlertLocation)
        }
    }
}
