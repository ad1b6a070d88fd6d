/*
 * Builds the list of selectable custom alert types for a screen, then applies the user's later
 * changes as a diff. createInitialSelectableAlertUIModels loads the predefined types and all
 * alerts at the same time and reads the custom type settings. It turns the shared location-alert
 * models into SelectableAlertUIModel items and keeps a snapshot of the checked ones.
 * launchUpdateAlerts compares a new checked list against that snapshot: it enables types that were
 * added and creates their alerts, and it disables types that were removed along with their alerts.
 * The snapshot must be taken before any update, or every checked item counts as added.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsUpdater.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.cyranex.cyranex.features.alerts.subFeatures.common.LocationAlertUtils
import co.cyranex.cyranex.services.alertTypes.domain.IPredefinedAlertTypesUseCase
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.alerts.domain.IAlertsUseCase
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.mapToFlow
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "AlertsUpdaterViewModel"

class AlertsUpdaterViewModel(
    private val predefinedAlertTypesUseCase: IPredefinedAlertTypesUseCase,
    private val alertsUseCase: IAlertsUseCase,
    private val userUseCase: IUserUseCase,
    private val alertsSettingsUseCase: IAlertsSettingsUseCase,
    private val appScopeProvider: IAppScopeProvider,
) : ViewModel() {

    // To be populated with the initial state of the selectable alert UI models
    private val initialCheckedSelectableAlertUIModels = mutableListOf<SelectableAlertUIModel>()

    suspend fun createInitialSelectableAlertUIModels(): List<SelectableAlertUIModel> {
        // Both loads start before either is awaited, so they run at the same time in
        // viewModelScope. A failure in either one is thrown again at its await below.
        val predefinedAlertTypesDeferred = viewModelScope.async {
            predefinedAlertTypesUseCase.getPredefinedAlertTypes()
        }
        val allAlertsDeferred = viewModelScope.async {
            alertsUseCase.getAllAlertsSuspending()
        }

        return withContext(Dispatchers.Default) {
            val predefinedAlertTypes = predefinedAlertTypesDeferred.await()
            val allAlerts = allAlertsDeferred.await()
            // If the flow ends without emitting, the value is null and becomes an empty list. No
            // custom settings are then passed on.
            val customAlertTypesSettings =
                alertsSettingsUseCase.customAlertTypesSettings.mapToFlow().firstOrNull()
                    ?: listOf()

            val selectableAlertUIModels =
                LocationAlertUtils.createCommonPredefinedCustomAlertUIModels(
                    predefinedAlertTypes = predefinedAlertTypes,
                    userFirebaseAlerts = allAlerts,
                    customAlertTypeSettingsSettings = customAlertTypesSettings,
                    areNotificationsEnabled = userUseCase.isNotificationsEnabled,
                ).map {
                    // isChecked starts from the common model's isOn, so the initially checked
                    // items are the types that are currently on.
                    SelectableAlertUIModel(
                        customAlertTypeSettings = it.customAlertTypeSettings,
                        icon = it.icon,
                        subtitle = it.subtitle,
                        isChecked = it.isOn,
                        alerts = it.alerts
                    )
                }

            // Used later to decide what needs to be added and removed when handling the updates
            initialCheckedSelectableAlertUIModels.clearAndAddAll(selectableAlertUIModels.filter { it.isChecked })

            selectableAlertUIModels
        }
    }

    fun launchUpdateAlerts(currentlyCheckedSelectableAlertUIModels: List<SelectableAlertUIModel>) {
        // The work runs in appScope instead of viewModelScope, so clearing the ViewModel does not
        // cancel it. Any Throwable is logged and not thrown again.
        appScopeProvider.appScope.launch(Dispatchers.Default) {
            try {
                updateAlerts(currentlyCheckedSelectableAlertUIModels)
            } catch (t: Throwable) {
                LoggerFactory.get.error(
                    TAG,
                    "Failed to update alerts - $t",
                )
            }
        }
    }

    private suspend fun updateAlerts(currentlyCheckedSelectableAlertUIModels: List<SelectableAlertUIModel>) {
        // List minus compares items with SelectableAlertUIModel.equals, which matches on custom
        // type id only. For example, initial {A, B} and current {B, C} give added {C} and removed
        // {A}.
        val addedAlertTypes =
            currentlyCheckedSelectableAlertUIModels - initialCheckedSelectableAlertUIModels
        val removedAlertTypes =
            initialCheckedSelectableAlertUIModels - currentlyCheckedSelectableAlertUIModels

        // Added types are handled before removed ones, and each type is processed one after
        // another.
        handleAddedAlertTypes(addedAlertTypes)
        handleRemovedAlertTypes(removedAlertTypes)
    }

    private suspend fun handleAddedAlertTypes(addedSelectableAlertUIModels: List<SelectableAlertUIModel>) {
        addedSelectableAlertUIModels.forEach {
            with(LocationAlertUtils) {
                // The type is first saved as enabled, then a custom alert with this type id is set
                // for every user location.
                upsertCustomAlertType(
                    customAlertTypeSettings = it.customAlertTypeSettings,
                    isEnabled = true,
                    alertsSettingsUseCase = alertsSettingsUseCase
                )
                setCustomAlertsFor(
                    locations = userUseCase.allUserLocations,
                    customTypeId = it.customAlertTypeSettings.id,
                    alertsUseCase = alertsUseCase
                )
            }
        }
    }

    /**
     * Removed items come from the initial snapshot, so their alerts are the ones loaded at
     * creation time.
     */
    private suspend fun handleRemovedAlertTypes(removedSelectableAlertUIModels: List<SelectableAlertUIModel>) {
        removedSelectableAlertUIModels.forEach { selectableAlertUIModel ->
            LocationAlertUtils.upsertCustomAlertType(
                customAlertTypeSettings = selectableAlertUIModel.customAlertTypeSettings,
                isEnabled = false,
                alertsSettingsUseCase = alertsSettingsUseCase
            )
            disableAlerts(selectableAlertUIModel.alerts)
        }
    }

    /**
     * A null list disables nothing.
     */
    private fun disableAlerts(alertsToDisable: List<CCAlert>?) {
        alertsToDisable?.forEach { alertsUseCase.disableAlert(it) }
    }
}
