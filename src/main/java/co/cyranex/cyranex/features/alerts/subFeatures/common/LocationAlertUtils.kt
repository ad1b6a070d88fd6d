/*
 * Shared helpers for location-based alert screens. They build an hour picker and the dialog that
 * holds it, and merge predefined alert types with stored settings and the user's alerts into UI
 * models. They also build checkable location rows and work out how to apply an edited location
 * selection. Applying an edit runs in two steps: getAlertsToDisable and getLocationsToSetAlertFor
 * compare the initial alerts with the chosen locations by coordinate, then disableAlerts and
 * setCustomAlertsFor act on those results. The object holds no state, so its functions can be
 * called in any order.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.common

import android.app.Dialog
import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.actionInvoker.ShowModalFromRemoteActionMatcher
import co.cyranex.cyranex.services.alertTypes.domain.PredefinedAlertType
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.alerts.domain.AlertStatus
import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.alerts.domain.IAlertsUseCase
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertTypeSettings
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.convertToHourAndMinutesAMPM
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.cyranex.views.toggleableLocationListView.ToggleableLocationUIModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

object LocationAlertUtils {

    /**
     * The picker's value is the starting hour of the selected slot: index 0 shows the 0–1 slot and
     * index 23 shows the 23–0 slot. With wrapSelectorWheel off, scrolling stops at both ends.
     */
    fun createHourPicker(context: Context): NumberPicker {
        return NumberPicker(ContextThemeWrapper(context, R.style.NumberPickerStyle)).apply {
            val hours = createHoursDisplayValues()

            minValue = 0
            // There are 24 labels, so the range is 0..23 and the picker value can be used directly
            // as an hour of day.
            maxValue = hours.count() - 1
            displayedValues = hours.toTypedArray()
            wrapSelectorWheel = false
        }
    }

    /**
     * The dialog never reads the picker's value itself, so positiveAction must read it. Cancel
     * only dismisses, and positiveAction runs only on OK.
     */
    fun createNotifyDialog(
        context: Context,
        hourPicker: NumberPicker,
        positiveAction: () -> Unit,
    ): Dialog {
        return MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme)
            .setTitle(context.getString(R.string.customalertsettings_notifyat))
            .setView(hourPicker)
            .setNegativeButton(R.string.all_cancel) { _, _ -> }
            .setPositiveButton(R.string.all_ok) { _, _ ->
                positiveAction()
            }.create()
    }

    /**
     * The user's alerts are grouped in one pass, keyed by customTypeId; alerts with no custom type
     * collect under the null key. One model is then produced per predefined type, in input order.
     */
    fun createCommonPredefinedCustomAlertUIModels(
        predefinedAlertTypes: List<PredefinedAlertType>,
        userFirebaseAlerts: List<CCAlert>,
        customAlertTypeSettingsSettings: List<CustomAlertTypeSettings>,
        areNotificationsEnabled: Boolean,
    ): List<CommonPredefinedCustomAlertUIModel> {
        // Group the user's alerts by their custom type id
        val alertsByTypeId = mutableMapOf<String?, MutableList<CCAlert>>()
        userFirebaseAlerts.forEach { alert ->
            val typeId = alert.customTypeId
            alertsByTypeId.getOrPut(typeId) {
                mutableListOf()
            }.add(alert)
        }

        // Map the predefined alert types to a common model UI
        return predefinedAlertTypes.map { predefinedAlertType ->
            val customAlertTypeSettings = getCustomAlertTypeFor(
                predefinedAlertType,
                customAlertTypeSettingsSettings,
            )
            // alerts is null when the user has no alert of this type, and isOn is then false.
            CommonPredefinedCustomAlertUIModel(
                customAlertTypeSettings = customAlertTypeSettings,
                isOn = isCustomTypeOn(
                    alertsByTypeId[predefinedAlertType.id],
                    customAlertTypeSettings,
                    areNotificationsEnabled,
                ),
                alerts =  alertsByTypeId[predefinedAlertType.id],
                icon = predefinedAlertType.icon,
                subtitle = predefinedAlertType.subtitle,
                pushMessagePreview = predefinedAlertType.pushMessagePreview,
            )
        }
    }

    /**
     * Settings are matched by id. For example, stored settings with push turned off keep push off,
     * and only their icon is replaced. If nothing matches, defaults are built with push and alert
     * center both on and isPredefined set.
     */
    fun getCustomAlertTypeFor(
        predefinedAlertType: PredefinedAlertType,
        customAlertTypeSettingsSettings: List<CustomAlertTypeSettings>,
    ): CustomAlertTypeSettings {
        val alertTypeSettings = customAlertTypeSettingsSettings.find {
            it.id == predefinedAlertType.id
        }

        return if (alertTypeSettings != null) {
            // If the alert type settings exists, update it with the new value
            updateExistingPredefinedCustomAlertTypeWithRemoteValues(
                alertTypeSettings,
                predefinedAlertType,
            )
        } else {
            // If not, converts it to alert type settings with default alert settings
            CustomAlertTypeSettings(
                id = predefinedAlertType.id,
                isPushEnabled = true,
                isAlertCenterEnabled = true,
                name = predefinedAlertType.name,
                alertAtDouble = predefinedAlertType.defaultAlertAt.toDouble(),
                observationWindow = predefinedAlertType.observationWindow,
                conditions = predefinedAlertType.conditions,
                icon = predefinedAlertType.icon,
                isPredefined = true,
            )
        }
    }

    /**
     * Runs on the Default dispatcher and suspends until both deferreds finish; a failure in either
     * one propagates to the caller. With customTypeId left as null, only alerts whose customTypeId
     * is also null count as matches.
     */
    suspend fun createToggleableLocationUIModels(
        allAlertsDeferred: Deferred<List<CCAlert>>,
        savedLocationsDeferred: Deferred<List<Location>>,
        alertType: AlertType,
        userUseCase: IUserUseCase,
        customTypeId: String? = null,
    ): List<ToggleableLocationUIModel> = withContext(Dispatchers.Default) {
        buildToggleableLocationUIModels(
            allAlertsDeferred,
            userUseCase,
            savedLocationsDeferred,
            alertType,
            customTypeId,
        )
    }

    /**
     * Returns true only when permission is Always. For any other status it shows the remote
     * background-location modal and returns false. A fragment with no context also gives false,
     * and no modal is shown.
     */
    fun handleDeviceLocationTurningOn(fragment: Fragment): Boolean {
        val context = fragment.context ?: return false
        val locationPermission = LocationPermissionStatus.getStatus(context)

        if (locationPermission == LocationPermissionStatus.Always) {
            return true
        }

        ShowModalFromRemoteActionMatcher.showBackgroundLocationModalFromRemote(fragment)

        return false
    }

    /**
     * Sets push and alert-center flags together from isEnabled, then upserts the copy; every other
     * field is kept.
     */
    fun upsertCustomAlertType(
        customAlertTypeSettings: CustomAlertTypeSettings,
        isEnabled: Boolean,
        alertsSettingsUseCase: IAlertsSettingsUseCase,
    ) {
        val newAlertTypeSettings = getAlertTypeWithNewEnabledStatus(customAlertTypeSettings, isEnabled)
        alertsSettingsUseCase.upsertCustomAlertType(newAlertTypeSettings)
    }

    /**
     * Makes one setCustomAlert call per location, each with Enabled status; an empty list makes no
     * calls.
     */
    fun setCustomAlertsFor(locations: List<Location>, customTypeId: String, alertsUseCase: IAlertsUseCase) {
        locations.forEach { location ->
            alertsUseCase.setCustomAlert(location, AlertStatus.Enabled, customTypeId)
        }
    }

    /**
     * Returns initial saved-location alerts whose coordinate matches none of the chosen locations.
     * Example: initial alerts at A, B and the device location, with A and C chosen, give [B].
     * Device-location alerts are never returned, and null input gives an empty list.
     */
    fun getAlertsToDisable(
        currentInitialAlerts: List<CCAlert>?,
        alertConcreteLocations: List<Location>,
    ): List<CCAlert> {
        return currentInitialAlerts?.filter { currentAlert ->
            !currentAlert.isUserLocation && alertConcreteLocations.none { updatedAlert ->
                // Get the initial alerts that have been removed, so we can disable them
                currentAlert.coordinate == updatedAlert.coordinate
            }
        }.orEmpty()
    }

    suspend fun disableAlerts(
        alertsToDisable: List<CCAlert>,
        alertsUseCase: IAlertsUseCase
    ) {
        // The disable calls run concurrently, and coroutineScope returns only after all of them
        // finish. If one fails, the remaining calls are cancelled and the exception is rethrown.
        coroutineScope {
            alertsToDisable.map { currentAlert ->
                async {
                    alertsUseCase.disableAlertSuspending(
                        currentAlert
                    )
                }
            }.awaitAll()
        }
    }

    /**
     * Returns chosen locations that have no initial saved-location alert at the same coordinate.
     * In the example above this gives [C]. A device-location alert at the same coordinate does not
     * count as a match. Null initial alerts give back all chosen locations.
     */
    fun getLocationsToSetAlertFor(
        currentInitialAlerts: List<CCAlert>?,
        alertConcreteLocations: List<Location>,
    ): List<Location> {
        // Get the updated alerts that need to be created or modified
        return currentInitialAlerts?.let { currentAlerts ->
            alertConcreteLocations.filter { newAlert ->
                currentAlerts.none { currentAlert ->
                    currentAlert.coordinate == newAlert.coordinate
                            && !currentAlert.isUserLocation
                }
            }
        } ?: alertConcreteLocations
    }

    /**
     * Sets today's date in timeZone to hourValue:00:00.000, then formats it with AM/PM in the same
     * zone, so the label shows exactly that hour.
     */
    fun getHourString(hourValue: Int, timeZone: TimeZone): String {
        val hourCalendar = Calendar.getInstance(timeZone).also {
            it.set(Calendar.HOUR_OF_DAY, hourValue)
            it.set(Calendar.MINUTE, 0)
            it.set(Calendar.SECOND, 0)
            it.set(Calendar.MILLISECOND, 0)
        }
        return hourCalendar.time.convertToHourAndMinutesAMPM(timeZone)
    }

    private fun isCustomTypeOn(
        typeAlerts: MutableList<CCAlert>?,
        customAlertTypeSettings: CustomAlertTypeSettings,
        areNotificationsEnabled: Boolean,
    ): Boolean {
        // A null or empty alert list yields false even when the settings are enabled.
        return customAlertTypeSettings.isEnabled(areNotificationsEnabled) && typeAlerts != null && typeAlerts.isNotEmpty()
    }

    private fun updateExistingPredefinedCustomAlertTypeWithRemoteValues(
        existingCustomAlertTypeSettings: CustomAlertTypeSettings,
        predefinedAlertType: PredefinedAlertType,
    ): CustomAlertTypeSettings {
        // Only the icon comes from the predefined type; the stored name, flags, threshold and
        // conditions are kept.
        return existingCustomAlertTypeSettings.copy(
            icon = predefinedAlertType.icon,
        )
    }

    private fun createHoursDisplayValues(): List<String> {
        // GMT is used both to build and to format each label, so daylight-saving shifts cannot
        // change the labels. The modulo pairs start hour 23 with end hour 0.
        val gmtTimeZone = TimeZone.getTimeZone("GMT")

        return (0..23).map { startingHourValue ->
            getHoursString(
                startingHourValue,
                (startingHourValue + 1) % 24, // % 24 for 23->0
                gmtTimeZone,
            )
        }
    }

    /**
     * In a right-to-left locale the two times are swapped in the text, so the end hour comes
     * first.
     */
    private fun getHoursString(
        currentHourValue: Int,
        nextHourValue: Int,
        gmtTimeZone: TimeZone,
    ) =
        // Place hours according to current language
        if (LocaleUtils.isCurrentLocaleRtl()) {
            "${getHourString(nextHourValue, gmtTimeZone)} - ${
                getHourString(
                    currentHourValue,
                    gmtTimeZone,
                )
            }"
        } else {
            "${getHourString(currentHourValue, gmtTimeZone)} - ${
                getHourString(
                    nextHourValue,
                    gmtTimeZone,
                )
            }"
        }

    /**
     * Push and alert-center flags always end up equal after this copy.
     */
    private fun getAlertTypeWithNewEnabledStatus(
        customAlertTypeSettings: CustomAlertTypeSettings,
        isEnabled: Boolean,
    ) = customAlertTypeSettings.copy(
        isPushEnabled = isEnabled,
        isAlertCenterEnabled = isEnabled,
    )

    /**
     * The device location comes first, when there is one, checked when one of its alerts is of
     * this type; each saved location follows, checked when it has such an alert.
     */
    private suspend fun buildToggleableLocationUIModels(
        allAlertsDeferred: Deferred<List<CCAlert>>,
        userUseCase: IUserUseCase,
        savedLocationsDeferred: Deferred<List<Location>>,
        alertType: AlertType,
        customTypeId: String?,
    ): List<ToggleableLocationUIModel> {
        // Both deferreds must complete before any row is built; alerts are awaited first.
        val allAlerts = allAlertsDeferred.await()
        val savedLocations = savedLocationsDeferred.await()
        return buildList {
            // A device-location row appears only when lastSeenLocation is non-null. It is checked
            // by the isUserLocation flag, not by coordinate.
            userUseCase.lastSeenLocation?.let { deviceLocation ->
                add(ToggleableLocationUIModel(deviceLocation, allAlerts.any { alert ->
                    alert.isUserLocation && alert.alertType == alertType && alert.customTypeId == customTypeId
                }))
            }
            // Saved-location rows follow in the order of savedLocations.
            savedLocations.forEach { savedLocation ->
                add(ToggleableLocationUIModel(savedLocation, isLocationContainedInAlerts(allAlerts, savedLocation, alertType, customTypeId)))
            }
        }
    }

    /**
     * Coordinates must be equal exactly, and alertType and customTypeId must both match. A null
     * customTypeId matches only alerts whose customTypeId is also null, and device-location alerts
     * are skipped.
     */
    internal fun isLocationContainedInAlerts(
        allAlerts: List<CCAlert>,
        savedLocation: Location,
        alertType: AlertType,
        customTypeId: String? = null,
    ) = allAlerts.any { firebaseAlert ->
        !firebaseAlert.isUserLocation && firebaseAlert.coordinate == savedLocation.coordinate
                && firebaseAlert.alertType == alertType
                && firebaseAlert.customTypeId == customTypeId
    }
}
