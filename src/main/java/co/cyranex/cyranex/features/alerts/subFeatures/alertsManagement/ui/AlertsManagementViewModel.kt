/*
 * Builds the rows of the alerts management screen and switches alert types on for the user's
 * locations. Three sources feed one MediatorLiveData: predefined alert types, alerts settings, and
 * the user's alerts. Any change to them launches a rebuild on Dispatchers.Default. The rebuild
 * publishes an Error, a Loading that keeps the previous sections, or a Success with two Sections.
 * The first Section holds built-in and predefined custom rows, and the second holds the user's own
 * custom rows under a header. The load methods refill the sources. Enabling a type writes its
 * settings, sets alerts per location, then reloads alerts so the rows rebuild.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.ui

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.alerts.data.AlertSchedule
import co.cyranex.cyranex.features.alerts.subFeatures.common.LocationAlertUtils
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.domain.CustomAlertTemplate
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.alertTypes.domain.IPredefinedAlertTypesUseCase
import co.cyranex.cyranex.services.alertTypes.domain.PredefinedAlertType
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.alerts.domain.AlertStatus
import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.alerts.domain.IAlertsUseCase
import co.cyranex.cyranex.services.alertsSettings.data.AlertTypeSettings
import co.cyranex.cyranex.services.alertsSettings.data.AlertsSettings
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertTypeSettings
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.CoroutineConflatedExecutor
import co.cyranex.cyranex.utils.extensions.appendIf
import co.cyranex.cyranex.utils.extensions.isNullOrLoading
import co.cyranex.cyranex.utils.firstDefinitiveState
import co.cyranex.core.common.media.MediaType
import co.cyranex.core.common.media.WebMedia
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulData.Error
import co.cyranex.statefulLiveData.core.StatefulData.Loading
import co.cyranex.statefulLiveData.core.StatefulData.Success
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putValue
import com.xwray.groupie.Section
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * premiumUseCase is only read once, to initialise isPremiumUser; the other dependencies are kept
 * for the ViewModel's lifetime.
 */
class AlertsManagementViewModel(
    private val userUseCase: IUserUseCase,
    private val alertsUseCase: IAlertsUseCase,
    private val alertsSettingsUseCase: IAlertsSettingsUseCase,
    private val predefinedAlertTypesUseCase: IPredefinedAlertTypesUseCase,
    private val appContextProvider: IAppContextProvider,
    private val appScopeProvider: IAppScopeProvider,
    private val connectivityUseCase: IConnectivityUseCase,
    premiumUseCase: IPremiumUseCase
) : ViewModel() {
    /**
     * One executor instance is shared by every rebuild, so all rebuild coroutines pass their work
     * through the same object.
     */
    private val alertsManagementUIModelSectionsCoroutineConflatedExecutor =
        CoroutineConflatedExecutor()

    /**
     * Starts with no value and is filled only by loadAlertsData; until then the builder treats the
     * alerts as still loading.
     */
    private val allAlerts = MutableLiveData<StatefulData<List<CCAlert>>>()
    /**
     * asLiveData collects the use case flow on Dispatchers.Default while this LiveData has an
     * active observer, here the mediator below.
     */
    private val predefinedAlertTypes: LiveData<StatefulData<List<PredefinedAlertType>>> =
        predefinedAlertTypesUseCase.predefinedAlertTypes.asLiveData(Dispatchers.Default)
    private val alertsSettings: LiveData<StatefulData<AlertsSettings>> =
        alertsSettingsUseCase.alertsSettings.asLiveData(Dispatchers.Default)
    /**
     * Read from remote config on first access and then reused; templates are matched to custom
     * settings by weatherDataType for icons and taglines.
     */
    val customAlertTemplates: List<CustomAlertTemplate> by lazy {
        RemoteConfigManager.config.getCustomAlertTemplates(appContextProvider.appContext)
    }
    /**
     * Exposed as returned by the premium use case, without further mapping.
     */
    val isPremiumUser: LiveData<StatefulData<Boolean>> = premiumUseCase.isPremiumUser()

    /**
     * Written only by createAlertTypeManagementUIModels; callers see it through the read-only
     * alertUIModels.
     */
    private val mutableAlertUIModels = MediatorLiveData<StatefulData<List<Section>>>()
    val alertUIModels: LiveData<StatefulData<List<Section>>> = mutableAlertUIModels

    /**
     * Every source gets a listener that forwards its own new value together with the current
     * values of the other two. Those values may still be null, which the builder handles as
     * loading.
     */
    init {
        // MediatorLiveData only observes its sources while it has an active observer, so no
        // rebuild happens until the screen observes alertUIModels.
        mutableAlertUIModels.addSource(predefinedAlertTypes) {
            launchNewAlertTypeManagementUIModelsCreation(
                predefinedAlertTypes = it,
                userFirebaseAlerts = allAlerts.value,
                alertsSettings = alertsSettings.value
            )
        }
        mutableAlertUIModels.addSource(allAlerts) {
            launchNewAlertTypeManagementUIModelsCreation(
                predefinedAlertTypes = predefinedAlertTypes.value,
                userFirebaseAlerts = it,
                alertsSettings = alertsSettings.value
            )
        }
        mutableAlertUIModels.addSource(alertsSettings) {
            launchNewAlertTypeManagementUIModelsCreation(
                predefinedAlertTypes = predefinedAlertTypes.value,
                userFirebaseAlerts = allAlerts.value,
                alertsSettings = it
            )
        }
    }

    /**
     * Each call adds another collector in viewModelScope, so every online event then reruns all
     * three loads once per call. After an exception, catch ends the collection and later
     * reconnects trigger nothing.
     */
    fun observeOnChangeToOnlineConnectivity() {
        connectivityUseCase.onChangeToOnlineConnectivityEventBus
            .onEach { retryLoadingAlertsManagement() }
            .catch { exception ->
                LoggerFactory.get.error(TAG, "Failed to observe online connectivity changes - $exception")
            }
            .launchIn(viewModelScope)
    }

    /**
     * Waits for the state firstDefinitiveState yields from the alerts flow and stores it even when
     * it is an Error. The builder turns an Error here into an empty alert list rather than an
     * error screen.
     */
    fun loadAlertsData() {
        viewModelScope.launchAndForget {
            try {
                val alertsData: StatefulData<List<CCAlert>> =
                    alertsUseCase.getAllAlerts().asFlow().firstDefinitiveState()
                allAlerts.putValue(alertsData)
                if (alertsData is Error)
                    LoggerFactory.get.error(
                        TAG,
                        "Failed to get all alerts - " + alertsData.throwable
                    )
            } catch (exception: Throwable) {
                // Only logged; allAlerts keeps its previous value, so if it was never set the
                // screen stays in Loading.
                LoggerFactory.get.warning(TAG, "Failed to load alerts data - $exception")
            }
        }
    }

    /**
     * Fire-and-forget; the result arrives through predefinedAlertTypes, which triggers a rebuild.
     */
    fun loadPredefinedAlertTypes() {
        viewModelScope.launchAndForget {
            predefinedAlertTypesUseCase.loadPredefinedAlertTypes()
        }
    }

    /**
     * Delegates to ActionInvoker with the deep link from remote config; the fragment is handed
     * through unchanged.
     */
    fun invokePremiumTriggerAction(fragment: Fragment) {
        ActionInvoker.invoke(RemoteConfigManager.config.iapModalDeepLinkExperiment, fragment)
    }

    /**
     * Refreshes settings, predefined types and alerts in that order; each refreshed source fires
     * its own rebuild through the mediator.
     */
    fun retryLoadingAlertsManagement() {
        alertsSettingsUseCase.loadAlertsSettings()
        loadPredefinedAlertTypes()
        loadAlertsData()
    }

    /**
     * The three arguments are snapshots taken when the source changed, not re-read inside the
     * coroutine.
     */
    private fun launchNewAlertTypeManagementUIModelsCreation(
        predefinedAlertTypes: StatefulData<List<PredefinedAlertType>>?,
        userFirebaseAlerts: StatefulData<List<CCAlert>>?,
        alertsSettings: StatefulData<AlertsSettings>?
    ) {
        // Each call launches a new coroutine on Dispatchers.Default and hands the build to the
        // shared executor.
        viewModelScope.launch(Dispatchers.Default) {
            alertsManagementUIModelSectionsCoroutineConflatedExecutor.conflate {
                createAlertTypeManagementUIModels(
                    predefinedAlertTypes,
                    userFirebaseAlerts,
                    alertsSettings
                )
            }
        }
    }

    private suspend fun createAlertTypeManagementUIModels(
        predefinedAlertTypesLiveData: StatefulData<List<PredefinedAlertType>>?,
        userFirebaseAlertsStatefulLiveData: StatefulData<List<CCAlert>>?,
        alertsSettingsStatefulData: StatefulData<AlertsSettings>?
    ) {
        // Handle errors reported
        if (predefinedAlertTypesLiveData is Error) {
            // An error in predefined types is checked before one in settings, and either replaces
            // any shown rows. An error in the alerts list does not stop the build.
            mutableAlertUIModels.putError(predefinedAlertTypesLiveData.throwable)
            return
        }
        if (alertsSettingsStatefulData is Error) {
            mutableAlertUIModels.putError(alertsSettingsStatefulData.throwable)
            return
        }

        // Handle data not yet fully loaded
        val alertsSettings =
            when (alertsSettingsStatefulData) {
                is Success -> alertsSettingsStatefulData.data
                is Loading -> alertsSettingsStatefulData.loadingData as? AlertsSettings
                else -> null
            }
        // The unchecked cast accepts cached loadingData while loading; anything other than Success
        // or Loading gives null.
        val predefinedAlertTypes =
            when (predefinedAlertTypesLiveData) {
                is Success -> predefinedAlertTypesLiveData.data
                is Loading -> predefinedAlertTypesLiveData.loadingData as? List<PredefinedAlertType>
                else -> null
            }
        // Settings only need to be non-null, so Loading with cached loadingData lets the build go
        // on. Predefined types and alerts must also pass isNullOrLoading.
        if (predefinedAlertTypesLiveData.isNullOrLoading ||
            predefinedAlertTypes == null ||
            alertsSettings == null ||
            userFirebaseAlertsStatefulLiveData.isNullOrLoading
        ) {
            // In case we haven't reached a Success value,
            // make sure we set the value to current state as Loading and load the data if needed
            if (mutableAlertUIModels.value !is Success<List<Section>>) {
                // Once a Success has been published, later loading states leave it in place
                // instead of switching back to Loading.
                val previousData =
                    when (val alertTypeModels = mutableAlertUIModels.value) {
                        is Success -> alertTypeModels.data
                        is Loading<List<Section>> -> alertTypeModels.loadingData
                        else -> null
                    }
                // Carries the last sections, or null, so the UI can keep showing them while
                // loading.
                mutableAlertUIModels.putValue(Loading(previousData))
            }
            // Nothing more is built until a later source change supplies the missing data.
            return
        }

        // Handle data that is fully loaded
        val sections = mutableListOf<Section>()
        // Collects the rows of the first, header-less Section.
        val alertTypeManagementItems = mutableListOf<AlertTypeManagementItem>()

        // Create the predefined alerts UI Modals
        val userFirebaseAlerts: List<CCAlert> =
            if (userFirebaseAlertsStatefulLiveData is Success) userFirebaseAlertsStatefulLiveData.data else emptyList()
        // Non-Success alerts, such as an Error, become an empty list, so all types simply show as
        // off. Alerts are then grouped twice: by alertType for built-in rows, by customTypeId for
        // custom rows.
        val predefinedUserFirebaseAlertsMap =
            userFirebaseAlerts.groupBy { it.alertType }
        val customUserFirebaseAlertsMap =
            userFirebaseAlerts.groupBy { it.customTypeId }
        alertTypeManagementItems.addAll(
            createPredefinedAlertsManagementUIModels(
                predefinedUserFirebaseAlertsMap, alertsSettings, predefinedAlertTypes
            )
        )
        alertTypeManagementItems.addAll(
            createPredefinedCustomAlertManagementUIModel(
                predefinedAlertTypes,
                customUserFirebaseAlertsMap,
                alertsSettings
            )
        )
        // Built-in rows come first in PREDEFINED_ALERT_TYPES order, then predefined custom types
        // in the order of predefinedAlertTypes.
        sections.add(Section(alertTypeManagementItems))

        // Create the custom alerts UI Modals
        sections.add(
            Section(
                AlertTypeManagementHeaderItem(R.string.alertscenter_customalertstitle),
                createCustomAlertManagementUIModels(
                    alertsSettings,
                    customUserFirebaseAlertsMap,
                    predefinedAlertTypes
                )
            )
        )

        // Replaces any Loading or Error with the fresh sections.
        mutableAlertUIModels.putValue(Success(sections))
    }

    /**
     * Produces one row per built-in type even when the user has no alerts of it; such rows get an
     * empty list and show as off. The image is passed as a PNG WebMedia named after the drawable's
     * resource entry name.
     */
    private suspend fun createPredefinedAlertsManagementUIModels(
        groupedAlertsByType: Map<AlertType, List<CCAlert>>?,
        alertsSettings: AlertsSettings,
        predefinedAlertTypes: List<PredefinedAlertType>?
    ) = PREDEFINED_ALERT_TYPES.map { type ->
        val alerts = groupedAlertsByType?.get(type) ?: emptyList()
        AlertTypeManagementItem(
            AlertTypeManagementUIModel(
                type,
                isTypeOn(alerts, alertsSettings),
                getString(type.titleRes),
                getString(type.subtitleRes),
                getSettingsDescriptionForType(
                    alertsSettings,
                    predefinedAlertTypes,
                    alerts.size,
                    type,
                    null
                ),
                WebMedia(
                    appContextProvider.appContext.resources.getResourceEntryName(type.imageRes),
                    MediaType.PNG
                ),
                alerts,
                null
            )
        )
    }

    /**
     * One row per predefined custom type, matched to alerts whose customTypeId equals the type id.
     * The settings come from LocationAlertUtils.getCustomAlertTypeFor over the saved custom
     * settings, or an empty list when none are saved.
     */
    private fun createPredefinedCustomAlertManagementUIModel(
        predefinedAlertTypes: List<PredefinedAlertType>,
        customAlertsGrouping: Map<String?, List<CCAlert>>?,
        alertsSettings: AlertsSettings
    ) = predefinedAlertTypes.map { type ->
        val alerts: List<CCAlert> = customAlertsGrouping?.get(type.id) ?: emptyList()
        val customAlertTypeSettings: CustomAlertTypeSettings =
            LocationAlertUtils.getCustomAlertTypeFor(
                type,
                alertsSettings.customAlertTypeSettings ?: emptyList()
            )
        AlertTypeManagementItem(
            AlertTypeManagementUIModel(
                AlertType.Custom,
                isCustomTypeOn(alerts, customAlertTypeSettings),
                type.name,
                type.subtitle,
                getSettingsDescriptionForType(
                    alertsSettings,
                    predefinedAlertTypes,
                    alerts.size,
                    AlertType.Custom,
                    type.id
                ),
                type.icon,
                alerts,
                customAlertTypeSettings
            )
        )
    }

    /**
     * Predefined entries are skipped because the previous method already has a row for them. Null
     * customAlertTypeSettings gives an empty list, leaving only the header in the second Section.
     */
    private suspend fun createCustomAlertManagementUIModels(
        alertsSettings: AlertsSettings,
        customAlertsGrouping: Map<String?, List<CCAlert>>?,
        predefinedAlertTypes: List<PredefinedAlertType>?
    ) = alertsSettings.customAlertTypeSettings?.mapNotNull { customSettings ->
        if (customSettings.isPredefined) return@mapNotNull null

        // The template's icon replaces the stored one when a template matches.
        val customAlertTypeSettings = updateCustomAlertTypeWithRemoteValues(customSettings)
        // With no matching template the subtitle becomes an empty string.
        val alertTemplate =
            customAlertTemplates.firstOrNull { it.weatherDataType == customSettings.weatherDataType }
        // Alerts are found by the settings id, the same key used for customTypeId grouping.
        val alerts = customAlertsGrouping?.get(customSettings.id) ?: emptyList()

        AlertTypeManagementItem(
            AlertTypeManagementUIModel(
                AlertType.Custom,
                isCustomTypeOn(alerts, customAlertTypeSettings),
                customAlertTypeSettings.name,
                alertTemplate?.tagline ?: "",
                getSettingsDescriptionForType(
                    alertsSettings,
                    predefinedAlertTypes,
                    alerts.size,
                    AlertType.Custom,
                    customSettings.id
                ),
                customAlertTypeSettings.icon,
                alerts,
                customAlertTypeSettings
            )
        )
    } ?: emptyList()

    /**
     * Example: precipitation with 3 locations gives the schedule text, ", ", and the formatted
     * count for 3. A count of 1 uses the one-location string instead.
     */
    private fun getSettingsDescriptionForType(
        alertsSettings: AlertsSettings,
        predefinedAlertTypes: List<PredefinedAlertType>?,
        numberOfLocations: Int,
        alertType: AlertType,
        customAlertId: String?
    ): String {
        val numberOfLocationsString = if (numberOfLocations == 1) getString(
            R.string.all_onelocation
        ) else resources.getString(
            R.string.all_numberoflocations_format, numberOfLocations
        )

        // Only precipitation and custom types use their own settings; every other type shows the
        // hour 8.
        val schedule = when (alertType) {
            AlertType.PrecipitationAlways -> AlertSchedule.formatMinutesBeforeToString(
                alertsSettings.precipitation.minutesBefore,
                appContextProvider.appContext.resources
            )

            AlertType.Custom -> {
                var alertHour = 8 // Set default to 8 AM :(
                val alertSettings =
                    alertsSettings.customAlertTypeSettings?.firstOrNull { it.id == customAlertId }
                // Priority for the hour: the saved custom settings' alertAt, then the predefined
                // type's defaultAlertAt, then 8. Example: no saved settings and defaultAlertAt 7
                // gives 7.
                alertHour = if (alertSettings != null) {
                    alertSettings.alertAt
                } else {
                    val predefinedAlertType =
                        predefinedAlertTypes?.firstOrNull { it.id == customAlertId }
                    predefinedAlertType?.defaultAlertAt ?: alertHour
                }
                // The hour is formatted in the device's current default time zone.
                LocationAlertUtils.getHourString(alertHour, TimeZone.getDefault())
            }

            else -> {
                // Defaults to showing schedule for 8 AM
                LocationAlertUtils.getHourString(8, TimeZone.getDefault())
            }
        }
        // The ", " separator is added only when the schedule text is not empty, so an empty
        // schedule leaves just the location count.
        return StringBuilder(schedule)
            .appendIf(schedule.isNotEmpty(), ", ")
            .append(numberOfLocationsString).toString()
    }

    /**
     * Returns the input unchanged when no template shares its weatherDataType; otherwise it
     * returns a copy with only the icon changed.
     */
    private fun updateCustomAlertTypeWithRemoteValues(
        customAlertTypeSettings: CustomAlertTypeSettings
    ): CustomAlertTypeSettings {
        val alertTemplate =
            customAlertTemplates.firstOrNull { it.weatherDataType == customAlertTypeSettings.weatherDataType }
                ?: return customAlertTypeSettings

        return customAlertTypeSettings.copy(
            icon = alertTemplate.icon
        )
    }

    /**
     * On only when the custom settings are enabled for the user's notification flag and at least
     * one alert exists; a null or empty list gives false.
     */
    private fun isCustomTypeOn(
        typeAlerts: List<CCAlert>?,
        customAlertTypeSettings: CustomAlertTypeSettings
    ): Boolean = customAlertTypeSettings.isEnabled(userUseCase.isNotificationsEnabled) &&
        typeAlerts?.isNotEmpty() == true

    /**
     * The list comes from grouping by alertType, so the first alert's type stands for the whole
     * list.
     */
    private fun isTypeOn(typeAlerts: List<CCAlert>?, alertsSettings: AlertsSettings): Boolean {
        val isTypeOn = typeAlerts?.isNotEmpty() == true
        if (!isTypeOn) return false

        return isNotificationEnabled(typeAlerts.first().alertType, alertsSettings)
    }

    /**
     * Each built-in type reads its own settings block and passes the user's notification flag to
     * isEnabled.
     */
    private fun isNotificationEnabled(
        alertType: AlertType,
        alertsSettings: AlertsSettings
    ) = when (alertType) {
        AlertType.PrecipitationAlways -> alertsSettings.precipitation
            .isEnabled(userUseCase.isNotificationsEnabled)

        AlertType.DailySummary -> alertsSettings.dailySummary
            .isEnabled(userUseCase.isNotificationsEnabled)

        AlertType.SevereWeather -> alertsSettings.severe
            .isEnabled(userUseCase.isNotificationsEnabled)

        // Lightning settings can be absent, which counts as off.
        AlertType.Lightning -> alertsSettings.lightning
            ?.isEnabled(userUseCase.isNotificationsEnabled) == true

        else -> false
    }

    private fun getString(@StringRes resId: Int) =
        appContextProvider.appContext.getString(resId)

    /**
     * A getter, so the resources are fetched from the app context on every access.
     */
    private val resources get() = appContextProvider.appContext.resources

    /**
     * Launches on the app scope on Dispatchers.Default, so the work keeps running after this
     * ViewModel is cleared. Any failure is only logged, not reported to the UI.
     */
    fun launchEnableAlertTypeAndSetAlertsForAllLocations(
        alertTypeManagementUIModel: AlertTypeManagementUIModel,
        isEnabled: Boolean,
        lifecycleOwner: LifecycleOwner
    ) {
        // Runs in the app scope, so it is not tied to the view model's lifecycle
        appScopeProvider.appScope.launch(Dispatchers.Default) {
            try {
                enableAlertTypeAndSetAlertsForAllLocationsSuspending(
                    alertTypeManagementUIModel,
                    isEnabled,
                    lifecycleOwner
                )
            } catch (exception: Throwable) {
                LoggerFactory.get.error(
                    TAG,
                    "Failed to enable tomorrows forecast type and set alerts for all locations - $exception"
                )
            }
        }
    }

    /**
     * The flow of steps is: read current settings, write the new settings for the chosen type, set
     * alerts per location, then reload the alerts list.
     */
    private suspend fun enableAlertTypeAndSetAlertsForAllLocationsSuspending(
        alertTypeManagementUIModel: AlertTypeManagementUIModel,
        isEnabled: Boolean,
        lifecycleOwner: LifecycleOwner
    ) {
        val statefulAlertsSettings = alertsSettingsUseCase.alertsSettings.firstOrNull()
        // If the first settings value is missing or not a Success, nothing is changed and no
        // reload happens.
        val alertsSettings = (statefulAlertsSettings as? StatefulData.Success)?.data ?: return
        // Types without a branch return early, which also skips the reload at the end.
        when (alertTypeManagementUIModel.alertType) {
            AlertType.PrecipitationAlways -> {
                // The push flag and the alert center flag are both set to isEnabled.
                val newPrecipSettings =
                    alertsSettings.precipitation.copy(isPushEnabled = isEnabled, isAlertCenterEnabled = isEnabled)
                alertsSettingsUseCase.updatePrecipitationAlertSettings(newPrecipSettings)
                Tracked.Alerts.Events.PrecipOn()
                // Every location in allUserLocations gets its precipitation alert set to Enabled.
                userUseCase.allUserLocations.forEach { location ->
                    alertsUseCase.setPrecipitationAlert(
                        location,
                        AlertStatus.Enabled
                    )
                }
            }

            AlertType.Custom -> {
                // Rows without customAlertTypeSettings leave this branch without any change.
                val customType = alertTypeManagementUIModel.customAlertTypeSettings ?: return
                // The custom type is saved first, then alerts for its id are set on all user
                // locations.
                LocationAlertUtils.upsertCustomAlertType(
                    customType,
                    isEnabled,
                    alertsSettingsUseCase
                )
                LocationAlertUtils.setCustomAlertsFor(
                    userUseCase.allUserLocations,
                    customType.id,
                    alertsUseCase
                )
            }

            AlertType.DailySummary -> {
                // Same pattern as precipitation, but written through the generic
                // updateAlertSettings keyed by the alert type.
                val newAlertsSettings =
                    alertsSettings.dailySummary.copy(isPushEnabled = isEnabled, isAlertCenterEnabled = isEnabled)
                alertsSettingsUseCase.updateAlertSettings(
                    alertTypeManagementUIModel.alertType,
                    newAlertsSettings
                )
                Tracked.Alerts.Events.DailyOn()
                // Every user location gets a daily summary alert added with Enabled status.
                userUseCase.allUserLocations.forEach { location ->
                    alertsUseCase.addDailySummaryAlert(location, AlertStatus.Enabled)
                }
            }

            AlertType.SevereWeather -> {
                val newAlertsSettings =
                    alertsSettings.severe.copy(isPushEnabled = isEnabled, isAlertCenterEnabled = isEnabled)
                alertsSettingsUseCase.updateAlertSettings(
                    alertTypeManagementUIModel.alertType,
                    newAlertsSettings
                )
                Tracked.Alerts.Events.SevereOn()
                // Every user location gets a severe weather alert added with Enabled status.
                userUseCase.allUserLocations.forEach { location ->
                    alertsUseCase.addSevereWeatherAlert(location, AlertStatus.Enabled)
                }
            }

            AlertType.Lightning -> {
                // When no lightning settings exist yet, new settings are created with both flags
                // set to isEnabled.
                val newAlertsSettings =
                    alertsSettings.lightning?.copy(isPushEnabled = isEnabled, isAlertCenterEnabled = isEnabled)
                        ?: AlertTypeSettings(
                            isPushEnabled = isEnabled, isAlertCenterEnabled = isEnabled
                        )
                alertsSettingsUseCase.updateAlertSettings(
                    alertTypeManagementUIModel.alertType,
                    newAlertsSettings
                )
                // Example: with 5 saved locations and Always permission, the first 2 plus the last
                // seen location get lightning alerts, giving 3 in total. Without that permission,
                // or with no last seen location, only 2 do.
                val locations = userUseCase.savedLocations.take(2).toMutableList()
                if (LocationPermissionStatus.getStatus(appContextProvider.appContext) == LocationPermissionStatus.Always) {
                    userUseCase.lastSeenLocation?.let(locations::add)
                }
                locations.forEach { location ->
                    alertsUseCase.setLightningAlert(location, AlertStatus.Enabled)
                }
            }

            else -> return
        }
        // loadAlertsData is called on the main dispatcher; its new value in allAlerts triggers a
        // rebuild of the rows.
        withContext(Dispatchers.Main.immediate) {
            loadAlertsData()
        }
    }

    companion object {
        /**
         * Log tag for every message in this ViewModel.
         */
        private const val TAG = "AlertsManagementViewModel"

        /**
         * The built-in alert types, in the order their rows are listed.
         */
        private val PREDEFINED_ALERT_TYPES = listOf(
            AlertType.PrecipitationAlways,
            AlertType.SevereWeather,
            AlertType.DailySummary,
            AlertType.Lightning
        )
    }
}
