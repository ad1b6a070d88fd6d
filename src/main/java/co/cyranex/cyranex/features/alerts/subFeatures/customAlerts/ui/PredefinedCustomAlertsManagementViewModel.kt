/*
 * Backs a screen that edits one predefined custom alert type and chooses which locations get that
 * alert. The type's settings live in customAlertType, and the update functions replace them with
 * modified copies. Two MediatorLiveData outputs combine customAlertType with another source: one
 * gives example messages from the settings previews, the other gives a permission-screen flag.
 * customAlertId must be set before createToggleableLocationUIModels runs, because that call
 * records the existing alerts in initialAlerts. updateAlertsAndSettings then compares the user's
 * chosen locations with that record to decide which alerts to disable and which to create.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import co.cyranex.cyranex.features.alerts.subFeatures.common.LocationAlertUtils
import co.cyranex.cyranex.features.alerts.subFeatures.messageExamples.AlertExampleMessage
import co.cyranex.cyranex.infra.getMainSharedViewModel
import co.cyranex.cyranex.services.actionInvoker.ShowModalFromRemoteActionMatcher
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.alerts.domain.AlertStatus
import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.alerts.domain.IAlertsUseCase
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertMetadataTypePreview
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertTypeSettings
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.mapToFlow
import co.cyranex.cyranex.utils.await
import co.cyranex.cyranex.utils.extensions.toAlertExampleMessages
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.utils.extensions.removeIfCondition
import co.cyranex.cyranex.views.toggleableLocationListView.ToggleableLocationUIModel
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.mutableLiveDataOf
import co.cyranex.statefulLiveData.core.putValue

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class PredefinedCustomAlertsManagementViewModel(
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val alertsUseCase: IAlertsUseCase,
    val userUseCase: IUserUseCase,
    private val alertsSettingsUseCase: IAlertsSettingsUseCase
) : ViewModel() {

    /**
     * Pending location from retrieveAddedLocation. addAddedLocationIfNeeded uses it once and then
     * sets it back to null, so it appears in only the next list that is built.
     */
    private var addedLocation: Location? = null
    /**
     * Must be assigned before createToggleableLocationUIModels, which reads it to filter alerts.
     * Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var customAlertId: String
    /**
     * Alerts of this custom type as of the last load. updateAlertsAndSettings measures its changes
     * against this list.
     */
    private val initialAlerts = mutableListOf<CCAlert>()
    private val shouldShowLocationPermissionScreen = mutableLiveDataOf(false)

    /**
     * Stays null until a value is put in from outside. While it is null, the update functions do
     * nothing and no derived output is produced.
     */
    val customAlertType = MutableLiveData<CustomAlertTypeSettings>()
    private val mediatorAlertMetadataTypePreview: MediatorLiveData<List<AlertExampleMessage>>
    val alertMetadataTypePreview: LiveData<List<AlertExampleMessage>>
    val shouldShowLocationPermissionScreenWhenAlertEnabled: MediatorLiveData<Boolean>

    /**
     * Each mediator reads the other input's current value, so a change on either side recomputes
     * with the latest pair. Because the handlers return early on null, nothing is emitted until
     * both inputs have a value.
     */
    init {
        mediatorAlertMetadataTypePreview = MediatorLiveData<List<AlertExampleMessage>>()
        // Keeps only the custom alert type previews. Null metadata maps to null, which the handler
        // ignores.
        val alertsMetadataPreviews =
            alertsSettingsUseCase.alertsMetadataPreviews.mapToFlow().map { alertMetadataPreview ->
                alertMetadataPreview?.customAlertTypeTypePreviews
            }
        // asLiveData collects the flow on Dispatchers.Default, and only while this LiveData is
        // observed. Here that happens through the mediator, so only while alertMetadataTypePreview
        // is observed.
        val alertsMetadataPreviewsLiveData =
            alertsMetadataPreviews.asLiveData(context = Dispatchers.Default)
        mediatorAlertMetadataTypePreview.addSource(alertsMetadataPreviewsLiveData) {
            alertMetadataTypePreview(it, customAlertType.value)
        }
        mediatorAlertMetadataTypePreview.addSource(customAlertType) {
            alertMetadataTypePreview(alertsMetadataPreviewsLiveData.value, it)
        }
        alertMetadataTypePreview = mediatorAlertMetadataTypePreview

        shouldShowLocationPermissionScreenWhenAlertEnabled = MediatorLiveData<Boolean>()
        shouldShowLocationPermissionScreenWhenAlertEnabled.addSource(
            shouldShowLocationPermissionScreen
        ) {
            determineIfShouldShowLocationPermissionScreenWhenAlertEnabled(
                it, customAlertType.value
            )
        }
        shouldShowLocationPermissionScreenWhenAlertEnabled.addSource(
            customAlertType
        ) {
            determineIfShouldShowLocationPermissionScreenWhenAlertEnabled(
                shouldShowLocationPermissionScreen.value, it
            )
        }
    }

    //region Public functions

    suspend fun createToggleableLocationUIModels(): List<ToggleableLocationUIModel> =
        withContext(Dispatchers.Default) {
            // Clears the flag on every reload before the lists are fetched.
            shouldShowLocationPermissionScreen.putValue(false)

            // Both requests run concurrently in viewModelScope. Each Deferred is then handed to
            // LocationAlertUtils.
            val allAlertsDeferred = viewModelScope.async { alertsUseCase.getAllAlertsSuspending().filter { it.customTypeId == customAlertId } }
            val savedLocationsDeferred = viewModelScope.async { savedLocationsUseCase.savedLocationsData.await() }

            // The alerts are awaited here to record the snapshot. LocationAlertUtils then receives
            // the same Deferred, which has already completed.
            val allAlerts = allAlertsDeferred.await()
            initialAlerts.clearAndAddAll(allAlerts)
            val toggleableLocationUIModels = LocationAlertUtils.createToggleableLocationUIModels(
                allAlertsDeferred, savedLocationsDeferred,
                AlertType.Custom, userUseCase,
                customAlertId
            ).toMutableList()
            // Runs after the list is built, so the newly added location replaces any matching
            // saved entry.
            addAddedLocationIfNeeded(toggleableLocationUIModels)

            return@withContext toggleableLocationUIModels
        }

    fun updatePushEnabled(isEnabled: Boolean) {
        customAlertType.value?.let { customAlertTypeSettings ->
            customAlertType.putValue(customAlertTypeSettings.copy(isPushEnabled = isEnabled))
        }
    }

    fun updateAlertCenterEnabled(isEnabled: Boolean) {
        customAlertType.value?.let { customAlertTypeSettings ->
            customAlertType.putValue(customAlertTypeSettings.copy(isAlertCenterEnabled = isEnabled))
        }
    }

    /**
     * Stores the whole number as a double, so 5 becomes alertAtDouble 5.0.
     */
    fun updateAlertAt(value: Int) {
        val customAlertTypeSettings = customAlertType.value ?: return
        customAlertType.putValue(customAlertTypeSettings.copy(alertAtDouble = value.toDouble()))
    }

    /**
     * Persists the settings first, then disables alerts for removed locations, then creates alerts
     * for new ones, and finally handles the device location on its own.
     */
    suspend fun updateAlertsAndSettings(updatedAlertLocations: List<Location>) {
        withContext(Dispatchers.Default) {
            val customAlertTypeSettings = customAlertType.value
            // This is the same list object as initialAlerts, not a copy. A reload that runs at the
            // same time would change what is compared here.
            val initialCustomAlerts = initialAlerts
            if (customAlertTypeSettings == null) {
                LoggerFactory.get.error(
                    "PredefinedCustomAlertsManagementViewModel",
                    "Null custom alert type when trying to update alerts and settings"
                )
                return@withContext
            }
            alertsSettingsUseCase.updateCustomAlertType(customAlertTypeSettings)
            // Device locations are left out because their alert is matched by isUserLocation, not
            // by coordinate, in updateUserLocationAlert.
            val concreteLocations = updatedAlertLocations.filter { !it.locationType.isDeviceLocation }
            // Example: the recorded alerts are at A and B, and the user now chooses B and C. Then
            // A is disabled here and C is created below.
            val alertsToDisable = getAlertsToDisable(initialCustomAlerts, concreteLocations)
            disableAlerts(alertsToDisable)
            val locationsToSetAlertFor = getLocationsToSetAlertFor(initialCustomAlerts, concreteLocations)
            setAlertsFor(locationsToSetAlertFor, customAlertTypeSettings.id)
            updateUserLocationAlert(updatedAlertLocations, initialCustomAlerts, customAlertTypeSettings.id)
        }
    }

    /**
     * A null activity or a missing configured location sets addedLocation to null, which drops any
     * location still pending.
     */
    fun retrieveAddedLocation(activity: FragmentActivity?, addLocationRequesterId: String) {
        addedLocation = activity?.getMainSharedViewModel()?.getConfiguredLocation(addLocationRequesterId)?.newLocation
    }

    fun showBackgroundLocationModal(fragment: Fragment) {
        ShowModalFromRemoteActionMatcher.showBackgroundLocationModalFromRemote(fragment)
        // Clears the flag after the modal is shown, so
        // shouldShowLocationPermissionScreenWhenAlertEnabled recomputes to false.
        shouldShowLocationPermissionScreen.putValue(false)
    }

    //endregion

    //region Private functions

    private fun addAddedLocationIfNeeded(toggleableLocationUIModels: MutableList<ToggleableLocationUIModel>) {
        // Removes any non-device entry at the same coordinate so the location does not show twice.
        // The new entry is then added, already checked. Example: if saved entry X has the added
        // location's coordinate, X is replaced by one checked entry.
        addedLocation?.let { notNullAddedLocation ->
            toggleableLocationUIModels.removeIfCondition { !it.location.locationType.isDeviceLocation && it.location.coordinate == notNullAddedLocation.coordinate }
            toggleableLocationUIModels.add(ToggleableLocationUIModel(notNullAddedLocation, isChecked = true))
            addedLocation = null
        }
    }

    /**
     * Acts only when the device location's presence changes: it creates an enabled alert when the
     * location was newly chosen and disables the old alert when it was removed. If it is present
     * both times or absent both times, nothing happens.
     */
    private suspend fun updateUserLocationAlert(
        currentAlertLocations: List<Location>,
        initialAlerts: List<CCAlert>?,
        customTypeId: String
    ) {
        val initialUserLocationAlert = initialAlerts?.find { it.isUserLocation }
        val currentUserLocationAlert = currentAlertLocations.find { it.locationType.isDeviceLocation }
        if (initialUserLocationAlert == null && currentUserLocationAlert != null) {
            alertsUseCase.setCustomAlertSuspending(location = currentUserLocationAlert, alertStatus = AlertStatus.Enabled, customTypeId = customTypeId)
        }
        if (initialUserLocationAlert != null && currentUserLocationAlert == null) {
            alertsUseCase.disableAlertSuspending(alert = initialUserLocationAlert)
        }
    }

    /**
     * Starts one request per location at the same time. coroutineScope returns only after all
     * requests finish, and if one fails the others are cancelled and the failure is rethrown.
     */
    private suspend fun setAlertsFor(locations: List<Location>, customTypeId: String) {
        coroutineScope {
            locations.map { location -> async { alertsUseCase.setCustomAlertSuspending(location = location, alertStatus = AlertStatus.Enabled, customTypeId = customTypeId) } }
                .awaitAll()
        }
    }

    /**
     * Keeps the chosen coordinates that have no matching non-device alert. If there is no recorded
     * list, every chosen location gets an alert.
     */
    private fun getLocationsToSetAlertFor(currentInitialAlerts: List<CCAlert>?, alertConcreteLocations: List<Location>) = currentInitialAlerts?.let { notNullAlerts ->
        alertConcreteLocations.filter { location -> notNullAlerts.none { alert -> alert.isUserLocation == false && alert.coordinate == location.coordinate } }
    } ?: alertConcreteLocations

    /**
     * Keeps the non-device alerts whose coordinate is no longer chosen. A null recorded list gives
     * nothing to disable.
     */
    private fun getAlertsToDisable(currentInitialAlerts: List<CCAlert>?, alertConcreteLocations: List<Location>) =
        currentInitialAlerts?.filter { alert -> alert.isUserLocation == false && alertConcreteLocations.none { location -> alert.coordinate == location.coordinate } }
            ?: emptyList()

    /**
     * Runs the disables in parallel, with the same wait-for-all and cancel-on-failure behaviour as
     * setAlertsFor.
     */
    private suspend fun disableAlerts(alertsToDisable: List<CCAlert>) {
        coroutineScope {
            alertsToDisable.map { alertToDisable -> async { alertsUseCase.disableAlertSuspending(alert = alertToDisable) } }
                .awaitAll()
        }
    }

    /**
     * Emits true only when the flag is true and the settings report enabled, given the user's
     * notification setting. A null input emits nothing, so the previous value stays.
     */
    private fun determineIfShouldShowLocationPermissionScreenWhenAlertEnabled(
        shouldShowLocationPermissionScreen: Boolean?,
        customAlertTypeSettings: CustomAlertTypeSettings?
    ) {
        shouldShowLocationPermissionScreen ?: return
        val checkedCustomAlertTypeSettings = customAlertTypeSettings ?: return

        shouldShowLocationPermissionScreenWhenAlertEnabled.putValue(
            shouldShowLocationPermissionScreen &&
                    checkedCustomAlertTypeSettings.isEnabled(userUseCase.isNotificationsEnabled)
        )
    }

    /**
     * Finds the preview whose id matches the settings id. If none matches, nothing is emitted and
     * the earlier example messages stay.
     */
    private fun alertMetadataTypePreview(
        customAlertTypePreviews: List<CustomAlertMetadataTypePreview>?,
        customAlertTypeSettings: CustomAlertTypeSettings?,
    ) {
        customAlertTypePreviews ?: return
        customAlertTypeSettings ?: return

        val metadataTypePreview = customAlertTypePreviews.find { it.id == customAlertTypeSettings.id }
        metadataTypePreview?.let {
            mediatorAlertMetadataTypePreview.putValue(it.toAlertExampleMessages())
        }
    }

    //endregion
}
