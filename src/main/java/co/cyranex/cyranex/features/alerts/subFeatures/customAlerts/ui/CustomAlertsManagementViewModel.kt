/*
 * Backs a screen that edits one custom alert type and the locations it applies to. Setting
 * initialAlerts rebuilds alertLocations from the existing alerts.
 * launchSetAlertLocationsIfNeededAndGenerateDescription waits for that rebuild, may pick default
 * locations, publishes a description and keeps the result as a Deferred.
 * launchUpdateAlertsAndSettings awaits that Deferred, saves the settings, then compares the
 * initial alerts with the chosen locations to disable, enable and toggle the device-location
 * alert. So the description pass must have run before saving, or alerts are left untouched;
 * alertLocations is one mutable list shared by all these steps.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.pickLocations.ui.PickLocationsFragment
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.alerts.domain.AlertStatus
import co.cyranex.cyranex.services.alerts.domain.IAlertsUseCase
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertCondition
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertObservationWindow
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertTypeSettings
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.CoroutineConflatedExecutor
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.utils.extensions.removeIfCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.mutableLiveDataOf
import co.cyranex.statefulLiveData.core.mutableStatefulLiveDataOf
import co.cyranex.statefulLiveData.core.observeOnce
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putLoading
import co.cyranex.statefulLiveData.core.putValue
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

private const val BASE_TAG = "CustomAlertsManagementViewModel"
private const val DEVICE_LOCATION_SIZE = 1

class CustomAlertsManagementViewModel(
    private val userUseCase: IUserUseCase,
    private val alertsSettingsUseCase: IAlertsSettingsUseCase,
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val appContextProvider: IAppContextProvider,
    private val appScopeProvider: IAppScopeProvider,
    private val alertsUseCase: IAlertsUseCase
): ViewModel() {
    /**
     * Read at each log call, so it reflects the current specificCustomAlertTypeId; in this class
     * that id is used only here.
     */
    private val TAG: String
        get() = "CustomAlertsManagementViewModel_$specificCustomAlertTypeId"

    var specificCustomAlertTypeId: String = ""
        set(value) {
            field = value
        }

    /**
     * Only the latest launch is kept; the description pass joins it so it reads locations rebuilt
     * from the alerts.
     */
    private var setAlertLocationsFromAlertsJob: Job? = null

    /**
     * Null until a description pass is launched, and launchUpdateAlertsAndSettings stops early
     * while it is null. It runs in the app scope, so it can finish after this ViewModel is
     * cleared.
     */
    private var deferredAlertLocations: Deferred<List<Location>>? = null

    // This being null means it didn't set anything from an alert yet
    var initialAlerts: List<CCAlert>? = null
        set(value) {
            field = value
            // Also runs for null, but setAlertLocationsFromAlerts returns at once then and
            // alertLocations is left unchanged.
            launchSetAlertLocationsFromAlerts(value)
        }

    /**
     * Reset to false inside setDefaultAlertLocations, so defaults are applied at most once per
     * time this is set.
     */
    var shouldEnforceDefaultAlertLocations = false
    /**
     * The description pass returns this same list object, so whoever awaits deferredAlertLocations
     * sees any later edits to it.
     */
    private val alertLocations = mutableListOf<Location>()
    /**
     * Set true only when defaults are enforced, permission is not Always and there are no saved
     * locations; reset to false by each description pass that finds no current locations.
     */
    private val shouldShowLocationPermissionScreen = mutableLiveDataOf(false)

    // Each executor conflates concurrent runs of its operation
    private val setAlertLocationsFromAlertsCoroutineConflatedExecutor = CoroutineConflatedExecutor()
    private val setAlertLocationsIfNeededAndGenerateDescriptionCoroutineConflatedExecutor = CoroutineConflatedExecutor()

    val customAlertType = MutableLiveData<CustomAlertTypeSettings>()
    /**
     * Emits nothing until both sources hold a value; then true only if the permission flag is set
     * and the alert type counts as enabled.
     */
    val shouldShowLocationPermissionScreenWhenAlertEnabled = MediatorLiveData<Boolean>().apply {
        addSource(shouldShowLocationPermissionScreen) {
            determineIfShouldShowLocationPermissionScreenWhenAlertEnabled(it, customAlertType.value)
        }
        addSource(customAlertType) {
            determineIfShouldShowLocationPermissionScreenWhenAlertEnabled(shouldShowLocationPermissionScreen.value, it)
        }
    }

    /**
     * Starts as Loading and goes back to Loading at the start of each description pass.
     */
    val alertLocationsDescription = mutableStatefulLiveDataOf<String>(StatefulData.Loading())

    private fun launchSetAlertLocationsFromAlerts(alerts: List<CCAlert>?) {
        // Errors are logged, not rethrown, so the job ends normally and a join on it continues.
        setAlertLocationsFromAlertsJob = viewModelScope.launch(Dispatchers.Default) {
            setAlertLocationsFromAlertsCoroutineConflatedExecutor.conflate {
                try {
                    setAlertLocationsFromAlerts(alerts)
                } catch (t: Throwable) {
                    LoggerFactory.get.error(TAG, "Failed to set alert locations from alerts - $t")
                }
            }
        }
    }

    /**
     * Example: alerts = [user-location alert at A, alert at B], saved = [Home at B, Work at C]
     * gives [device location at A, Home]. Saved entries are matched by coordinate and kept in
     * saved-list order; an alert matching no saved location adds nothing, and two saved locations
     * sharing a coordinate are both added.
     */
    internal suspend fun setAlertLocationsFromAlerts(alerts: List<CCAlert>?) {
        alerts ?: return

        alertLocations.clear()
        alerts.firstOrNull { it.isUserLocation }?.let { userLocationAlert ->
            alertLocations.add(Location.getDeterminedDeviceLocation(userLocationAlert.locationName, userLocationAlert.coordinate))
        }

        getSavedLocationsData().forEach {
            if (alerts.any { alert ->
                !alert.isUserLocation && alert.coordinate == it.coordinate
            }) {
                alertLocations.add(it)
            }
        }
    }

    fun launchSetAlertLocationsIfNeededAndGenerateDescription() {
        // Marks the description Loading first, then joins the rebuild-from-alerts job so it does
        // not read a half-built list.
        deferredAlertLocations = appScopeProvider.appScope.async(Dispatchers.Default) {
            setAlertLocationsIfNeededAndGenerateDescriptionCoroutineConflatedExecutor.conflate {
                alertLocationsDescription.putLoading()
                setAlertLocationsFromAlertsJob?.join()
                setAlertLocationsIfNeededAndGenerateDescription(alertLocations, getSavedLocationsData())
            }
        }
    }

    /**
     * Suspends on Main until observeOnce delivers one value; if none is ever delivered, the caller
     * stays suspended.
     */
    internal suspend fun getSavedLocationsData(): List<Location> = withContext(Dispatchers.Main) {
        suspendCoroutine { continuation ->
            savedLocationsUseCase
                .savedLocationsData
                .observeOnce({
                    continuation.resume(it)
                })
        }
    }

    /**
     * Three outcomes: existing locations are only described; otherwise an empty description and
     * empty list unless defaults are enforced, in which case setDefaultAlertLocations chooses
     * them.
     */
    internal suspend fun setAlertLocationsIfNeededAndGenerateDescription(
        currentAlertLocations: List<Location>,
        savedLocations: List<Location>
    ): List<Location> = withContext(Dispatchers.Default)  {
        if (currentAlertLocations.isNotEmpty()) {
            alertLocationsDescription.putData(getAlertLocationsDescrption(currentAlertLocations, savedLocations))
            return@withContext alertLocations
        }

        // Cleared before defaults are considered, so a stale true from an earlier pass does not
        // persist.
        shouldShowLocationPermissionScreen.putValue(false)

        if (!shouldEnforceDefaultAlertLocations) {
            alertLocationsDescription.putData("")
            return@withContext emptyList<Location>()
        }

        return@withContext setDefaultAlertLocations(savedLocations)
    }

    /**
     * Example: with permission Always and a null last-seen location the list ends empty; with 2
     * saved locations the description is then the count format with 0.
     */
    internal suspend fun setDefaultAlertLocations(savedLocations: List<Location>): List<Location> {
        shouldEnforceDefaultAlertLocations = false

        if (LocationPermissionStatus.getStatus(appContextProvider.appContext) ==
                LocationPermissionStatus.Always) {
            alertLocations.clear()
            userUseCase.lastSeenLocation?.let(alertLocations::add)
            alertLocationsDescription.putData(getAlertLocationsDescrption(alertLocations, savedLocations))
            return alertLocations
        }

        // The list is left unchanged and no description is posted, so after the description pass
        // it stays Loading.
        if (savedLocations.isEmpty()) {
            // Should show location permission
            shouldShowLocationPermissionScreen.putValue(true)
            return alertLocations
        }

        // Priority is Home, then Work, then the first saved location. The loop stops after the
        // first Home, and a later Work overwrites an earlier one: [Work W1, Work W2] picks W2,
        // [Work W1, Home H, Work W2] picks H.
        var homeLocation: Location? = null
        var workLocation: Location? = null
        for (location in savedLocations) {
            if (homeLocation != null) break
            when (location.locationType) {
                LocationType.Home -> {
                    homeLocation = location
                }
                LocationType.Work -> {
                    workLocation = location
                }
                else -> {}
            }
        }
        alertLocations.clear()
        if (homeLocation != null) {
            alertLocations.add(homeLocation)
        } else if (workLocation != null) {
            alertLocations.add(workLocation)
        } else {
            alertLocations.add(savedLocations.first())
        }

        alertLocationsDescription.putData(getAlertLocationsDescrption(alertLocations, savedLocations))
        return alertLocations
    }

    /**
     * Replaces the list, then starts a description pass; a non-empty list goes through the
     * describe-only branch.
     */
    fun setAlertLocations(newAlertLocations: List<Location>) {
        alertLocations.clearAndAddAll(newAlertLocations)
        launchSetAlertLocationsIfNeededAndGenerateDescription()
    }

    /**
     * Like the update methods below, this does nothing while no alert type is loaded, and posts a
     * copy so observers, the mediator included, see a new value.
     */
    fun updateAlertAt(threshold: Int) {
        val customAlertType = customAlertType.value ?: return
        this.customAlertType.putValue(customAlertType.copy(alertAtDouble = threshold.toDouble()))
    }

    fun updateCondition(customAlertCondition: CustomAlertCondition) {
        val customAlertType = this.customAlertType.value ?: return

        val conditions = customAlertType.conditions.toMutableList()
        // Drops any condition with the same param before adding, so each param appears at most
        // once and the new one goes to the end.
        conditions.removeIfCondition { it.param == customAlertCondition.param }
        conditions.add(customAlertCondition)

        val settings = customAlertType.copy(conditions = conditions)

        this.customAlertType.putValue(settings)
    }

    fun updatePushEnabled(isEnabled: Boolean) {
        val customAlertType = customAlertType.value ?: return
        this.customAlertType.putValue(customAlertType.copy(isPushEnabled = isEnabled))
    }

    fun updateAlertCenterEnabled(isEnabled: Boolean) {
        val customAlertType = customAlertType.value ?: return
        this.customAlertType.putValue(customAlertType.copy(isAlertCenterEnabled = isEnabled))
    }

    fun updateAlertName(newName: String) {
        val customAlertType = customAlertType.value ?: return
        this.customAlertType.putValue(customAlertType.copy(name = newName))
    }

    fun updateObservationWindow(customAlertObservationWindow: CustomAlertObservationWindow) {
        val customAlertType = customAlertType.value ?: return
        this.customAlertType.putValue(customAlertType.copy(observationWindow = customAlertObservationWindow))
    }

    fun openPickLocationsScreen(hostFragment: Fragment) {
        // Passes the live list itself rather than a copy made here.
        PickLocationsFragment.open(alertLocations, true, hostFragment)
    }

    /**
     * The alert type and initial alerts are read before launching, so later edits do not affect
     * this run.
     */
    fun launchUpdateAlertsAndSettings() {
        val customAlertType = customAlertType.value
        val initialAlerts = initialAlerts

        appScopeProvider.appScope.launch(Dispatchers.Default) {
            try {
                if (customAlertType == null) {
                    LoggerFactory.get.error(TAG, "Null custom alert type when trying to update alerts and settings")
                    return@launch
                }

                // Saved before the locations are awaited, so settings persist even when the alert
                // changes are skipped below.
                alertsSettingsUseCase.upsertCustomAlertType(customAlertType)

                val updatedAlertLocations = deferredAlertLocations?.await()

                if (updatedAlertLocations == null) {
                    LoggerFactory.get.error(TAG, "Null updated alert locations when trying to update alerts and settings")
                    return@launch
                }

                // Device locations are left out here and handled only by updateUserLocationAlert.
                val alertConcreteLocations = updatedAlertLocations.filter { !it.locationType.isDeviceLocation }
                // Stale alerts are disabled before new ones are set.
                val alertsToDisable = getAlertsToDisable(initialAlerts, alertConcreteLocations)
                disableAlerts(alertsToDisable)

                val locationsToSetAlertFor = getLocationsToSetAlertFor(initialAlerts, alertConcreteLocations)
                setAlertsFor(locationsToSetAlertFor, customAlertType.id)
                updateUserLocationAlert(updatedAlertLocations, initialAlerts, customAlertType.id)

            } catch (t: Throwable) {
                LoggerFactory.get.error(TAG, "Failed to update alerts and settings - $t")
            }
        }
    }

    fun deleteCustomAlertTypeFromSettings() {
        val customAlertType = customAlertType.value
        appScopeProvider.appScope.launch(Dispatchers.Default) {
            try {
                if (customAlertType == null) {
                    LoggerFactory.get.error(TAG, "Null custom alert type when trying to delete it")
                    return@launch
                }

                alertsSettingsUseCase.deleteCustomAlertType(customAlertType)
            } catch (t: Throwable) {
                LoggerFactory.get.error(TAG, "Failed to delete custom alert type from settings - $t")
            }
        }
    }

    /**
     * Acts only when a device-location alert appears or disappears; if both sides have one,
     * nothing is sent even if its coordinate differs.
     */
    internal fun updateUserLocationAlert(updatedAlertLocations: List<Location>, initialAlerts: List<CCAlert>?, customTypeId: String) {
        val initialUserLocationAlert = initialAlerts?.firstOrNull { it.isUserLocation }
        val updatedUserLocationAlert = updatedAlertLocations.firstOrNull { it.locationType.isDeviceLocation }

        if (initialUserLocationAlert == null && updatedUserLocationAlert != null) {
            // Enable alert for current user location
            alertsUseCase.setCustomAlert(updatedUserLocationAlert, AlertStatus.Enabled, customTypeId)
        } else if (initialUserLocationAlert != null && updatedUserLocationAlert == null) {
            // Disable alert for current user location
            alertsUseCase.disableAlert(initialUserLocationAlert)
        }
    }

    private fun setAlertsFor(locations: List<Location>, customTypeId: String) {
        locations.forEach {
            alertsUseCase.setCustomAlert(it, AlertStatus.Enabled, customTypeId)
        }
    }


    /**
     * Example: initial alerts at A and B, new locations B and C gives [C]; user-location alerts
     * never count as a match.
     */
    internal fun getLocationsToSetAlertFor(currentInitialAlerts: List<CCAlert>?, alertConcreteLocations: List<Location>): List<Location> {
        // it means no initial alerts were set so enable alert for every location
        if (currentInitialAlerts == null) {
            return alertConcreteLocations
        }

        return alertConcreteLocations.filter { location ->
            !currentInitialAlerts.any {
                    alert -> !alert.isUserLocation && alert.coordinate == location.coordinate
            }
        }
    }

    internal fun disableAlerts(alertsToDisable: List<CCAlert>) {
        alertsToDisable.forEach {
            alertsUseCase.disableAlert(it)
        }
    }

    /**
     * Example: initial alerts at A and B, new locations B and C gives the alert at A;
     * user-location alerts are never returned here, and null initial alerts yield nothing.
     */
    internal fun getAlertsToDisable(currentInitialAlerts: List<CCAlert>?, alertConcreteLocations: List<Location>): List<CCAlert> {
        if (currentInitialAlerts == null) {
            return emptyList()
        }

        return currentInitialAlerts.filter { alert ->
            !alert.isUserLocation &&
            !alertConcreteLocations.any { location ->
                alert.coordinate == location.coordinate
            }
        }
    }

    /**
     * One location gives its type name or a generic single-location text. A count of saved plus
     * one reads as all locations, so 3 saved and 4 current gives the all-locations text. Any other
     * count uses the number format; the single case is checked first, so 0 saved and 1 current is
     * single-location.
     */
    internal fun getAlertLocationsDescrption(currentAlertLocations: List<Location>, savedLocations: List<Location>): String {
        if (currentAlertLocations.size == 1) {
            val location = currentAlertLocations.first()
            return if (location.locationType.hasValidName) {
                appContextProvider.appContext.getString(location.locationType.nameResource)
            } else {
                appContextProvider.appContext.getString(R.string.all_onelocation)
            }
        }

        if (currentAlertLocations.size == savedLocations.size + 1) {
            return appContextProvider.appContext.getString(R.string.all_alllocations)
        }

        return appContextProvider.appContext.getString(R.string.all_numberoflocations_format, currentAlertLocations.size)
    }

    /**
     * Skips emission until both inputs are non-null; whether the type counts as enabled depends on
     * the user's notification setting.
     */
    private fun determineIfShouldShowLocationPermissionScreenWhenAlertEnabled(
        shouldShowLocationPermissionScreenData: Boolean?,
        customAlertTypeSettingsData: CustomAlertTypeSettings?
    ) {
        if (shouldShowLocationPermissionScreenData == null || customAlertTypeSettingsData == null) {
            return
        }

        shouldShowLocationPermissionScreenWhenAlertEnabled.putValue(
            shouldShowLocationPermissionScreenData && customAlertTypeSettingsData.isEnabled(userUseCase.isNotificationsEnabled)
        )
    }
}
