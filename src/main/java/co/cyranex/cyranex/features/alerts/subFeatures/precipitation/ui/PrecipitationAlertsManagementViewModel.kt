/*
 * Backs the precipitation alert management screen. It lists locations with alert toggles and, on
 * save, writes the settings and enables or disables alerts to match the user's choices.
 * createToggleableLocationUIModels loads PrecipitationAlways alerts and saved locations
 * concurrently and keeps the alerts as initialAlerts. It builds the list once and merges in any
 * location handed back through retrieveAddedLocation. updateAlertsAndSettings compares the chosen
 * locations against initialAlerts, so the list must be loaded first, and alertSchedule must be set
 * before it is saved. Device locations are compared separately from saved ones.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.precipitation.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.features.alerts.data.AlertSchedule
import co.cyranex.cyranex.features.alerts.subFeatures.common.LocationAlertUtils
import co.cyranex.cyranex.features.alerts.subFeatures.messageExamples.AlertExampleMessage
import co.cyranex.cyranex.infra.mainSharedViewModel
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.alerts.domain.AlertStatus
import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.alerts.domain.IAlertsUseCase
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.nowcast.ui.AlertCondition
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.await
import co.cyranex.cyranex.utils.mapSuccess
import co.cyranex.cyranex.utils.mapToFlow
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.utils.extensions.removeIfCondition
import co.cyranex.cyranex.utils.extensions.toAlertExampleMessages
import co.cyranex.cyranex.views.toggleableLocationListView.ToggleableLocationUIModel
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

private const val TAG = "PrecipitationAlertManagementViewModel"

class PrecipitationAlertsManagementViewModel(
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val userUseCase: IUserUseCase,
    private val alertsSettingsUseCase: IAlertsSettingsUseCase,
    private val alertsUseCase: IAlertsUseCase
) : ViewModel() {

    /**
     * Snapshot of existing PrecipitationAlways alerts; the save step compares against it to decide
     * what to enable or disable.
     */
    private val initialAlerts = mutableListOf<CCAlert>()
    /**
     * Location waiting to be merged into the list; it is cleared once merged, so it is added only
     * once.
     */
    private var addedLocation: Location? = null
    /**
     * The places list of this screen, built once, so the switches and the places added before a
     * location search come back after it.
     */
    private var locationUIModels: MutableList<ToggleableLocationUIModel>? = null
    /**
     * lateinit: reading it before updateAlertSchedule first sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alertSchedule: AlertSchedule
        private set

    suspend fun createToggleableLocationUIModels() = withContext(Dispatchers.Default) {
        // Both loads start in viewModelScope before either is awaited, so they run concurrently.
        val allAlertsDeferred = viewModelScope.async {
            alertsUseCase.getAllAlertsSuspending().filter { it.alertType == AlertType.PrecipitationAlways }
        }
        val savedLocationsDeferred = viewModelScope.async { savedLocationsUseCase.savedLocationsData.await() }
        // initialAlerts is refreshed on every call, even when the cached list is reused, so saving
        // compares against the latest alerts.
        initialAlerts.clearAndAddAll(allAlertsDeferred.await())
        // The list is built only when none is cached; later calls reuse it with its toggles as the
        // user left them.
        val model = locationUIModels ?: LocationAlertUtils.createToggleableLocationUIModels(allAlertsDeferred, savedLocationsDeferred, AlertType.PrecipitationAlways, userUseCase).toMutableList()
        locationUIModels = model
        // The added location goes into the cached list, so it stays after later reloads.
        addAddedLocationIfNeeded(model)

        model
    }

    val alertTypeSettings = alertsSettingsUseCase.precipitationSettings.asLiveData(Dispatchers.Default)

    /**
     * The defaults read alertSchedule, so a first call must pass both values; afterwards
     * updateAlertSchedule(minutesBefore = 30) keeps the current condition.
     */
    fun updateAlertSchedule(
        alertCondition:AlertCondition = alertSchedule.alertCondition,
        minutesBefore: Int = alertSchedule.minutesBefore
    ) {
        alertSchedule = AlertSchedule(alertCondition, minutesBefore)
    }

    fun retrieveAddedLocation(activity:FragmentActivity?, addLocationRequesterId:String){
        // A null activity or no configured location stores null, dropping any location still
        // waiting to be merged.
        addedLocation = activity?.mainSharedViewModel?.getConfiguredLocation(addLocationRequesterId)?.newLocation
    }

    suspend fun updateAlertsAndSettings(
        updatedAlertLocations:List<Location>,
        newIsPushEnabled:Boolean,
        isAlertCenterEnabled:Boolean
    ) =
        withContext(Dispatchers.Default){
            // Only the first emitted value is used; null counts as changed, so the settings are
            // written.
            val settings = alertsSettingsUseCase.precipitationSettings.mapToFlow().first()

            // Push and alert-center flags are written, and the event tracked, only when they
            // differ from what is stored or nothing is stored.
            if (settings == null || settings.isPushEnabled != newIsPushEnabled || settings.isAlertCenterEnabled != isAlertCenterEnabled){
                alertsSettingsUseCase.setPrecipitationAlertsPushAndAlertCenterEnabled(newIsPushEnabled, isAlertCenterEnabled)
                reportAllowNotifications(newIsPushEnabled)
            }
            // The schedule is written on every save, changed or not.
            updateAlertCondition(alertSchedule.alertCondition)
            updateMinutesBefore(alertSchedule.minutesBefore)
            // Device locations are filtered out here and below; updateUserLocationAlert handles
            // them on its own.
            val alertsToDisable = LocationAlertUtils.getAlertsToDisable(initialAlerts, updatedAlertLocations.filter{  !it.locationType.isDeviceLocation })
            LocationAlertUtils.disableAlerts(alertsToDisable, alertsUseCase)

            val locationsToSetAlertFor = LocationAlertUtils.getLocationsToSetAlertFor(initialAlerts, updatedAlertLocations.filter{  !it.locationType.isDeviceLocation })
            setAlertsFor(locationsToSetAlertFor)

            // Runs last, after the saved-location alerts are disabled and set.
            updateUserLocationAlert(updatedAlertLocations, initialAlerts)
        }


    private fun addAddedLocationIfNeeded(toggleableLocationUIModels : MutableList<ToggleableLocationUIModel>){
        addedLocation?.let {
            // A location already in the list with the same coordinate is dropped, so the added
            // location appears once and is toggled on. The device location, whose coordinate may
            // be unknown, stays.
            toggleableLocationUIModels.removeIfCondition { m -> !m.location.locationType.isDeviceLocation && m.location.coordinate == it.coordinate }
            // The merged location starts toggled on.
            toggleableLocationUIModels.add(ToggleableLocationUIModel(it,true))
            this.addedLocation = null
        }
    }

    /**
     * Enables an alert when a device location is chosen and none exists, and disables the first
     * user-location alert when no device location is chosen; otherwise it does nothing.
     */
    private suspend fun updateUserLocationAlert(currentAlertLocations: List<Location>, initialAlerts:List<CCAlert>?) {
        val userLocationAlert = initialAlerts?.firstOrNull {
            it.isUserLocation
        }

        val userLocation = currentAlertLocations.firstOrNull {
            it.locationType.isDeviceLocation
        }

        if (userLocationAlert == null && userLocation != null) {
            alertsUseCase.setPrecipitationAlertSuspending(userLocation,AlertStatus.Enabled)
        }

        if (userLocationAlert != null && userLocation == null) {
            alertsUseCase.disableAlertSuspending(userLocationAlert)
        }
    }


    /**
     * Alerts are set concurrently and the call waits for all of them; if one throws,
     * coroutineScope cancels the rest and rethrows.
     */
    private suspend fun setAlertsFor(locations: List<Location>): Unit = coroutineScope {
        locations.map {
            async { alertsUseCase.setPrecipitationAlertSuspending(it,AlertStatus.Enabled) }
        }.awaitAll()
    }

    /**
     * Only successful previews are mapped to the precipitation example messages; other states pass
     * through as they are.
     */
    val alertMetadataTypePreview: LiveData<StatefulData<List<AlertExampleMessage>>> = alertsSettingsUseCase.alertsMetadataPreviews.mapSuccess {
        it.precipitation.toAlertExampleMessages()
    }.asLiveData(Dispatchers.Default)

    /**
     * Tracks PrecipOn or PrecipOff from the new push value, one event per changed save.
     */
    private fun reportAllowNotifications(isAllowed:Boolean){
        if (isAllowed){
            Tracked.Alerts.Events.PrecipOn()
        } else{
            Tracked.Alerts.Events.PrecipOff()
        }.track()

    }

    private fun updateAlertCondition(alertCondition:AlertCondition) =
        alertsSettingsUseCase.setPrecipitationAlertsAlertCondition(alertCondition)

    private fun updateMinutesBefore(minutesBefore:Int) =
        alertsSettingsUseCase.setPrecipitationAlertsBeforeTimeMinutes(minutesBefore)
}
