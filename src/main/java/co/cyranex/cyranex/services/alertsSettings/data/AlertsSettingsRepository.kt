/*
 * Holds the user's alert settings and alert metadata previews in two stateful flows. It loads both
 * from the settings API in the app-wide scope and applies edits to the local copy before sending
 * them to the API. Both flows start as an Error holding NotYetLoadedException; that state is what
 * loadAlertsSettings checks to start the metadata fetch. Each update or delete needs a Success
 * value already present, or it returns without doing anything. A failed reload keeps the last
 * successful data rather than replacing it with an error.
 */
package co.cyranex.cyranex.services.alertsSettings.data

import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsRepository
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.personalFeed.domain.IPersonalFeedUseCase
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.MutableStatefulFlow
import co.cyranex.cyranex.utils.mapSuccess
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.serialization.serializers.AnySerializer
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

class AlertsSettingsRepository(
    private val alertsSettingsApi: IAlertsSettingsApi,
    private val personalFeedUseCase: IPersonalFeedUseCase,
    private val appScopeProvider: IAppScopeProvider,
    private val userUseCase: IUserUseCase
) : IAlertsSettingsRepository {

    /**
     * Starting in Error rather than Success means the update and delete methods find nothing to
     * copy and do nothing until a load has succeeded.
     */
    private val mutableAlertsSettings =
        MutableStatefulFlow<AlertsSettings>(StatefulData.Error(NotYetLoadedException()))

    /**
     * loadAlertsMetadataIfNeeded fetches only while this is an Error. It therefore fetches on the
     * first call and again after a failed fetch, but never once a fetch has succeeded.
     */
    private val mutableAlertsMetadata =
        MutableStatefulFlow<AlertsMetadataPreviews>(StatefulData.Error(NotYetLoadedException()))

    override val alertsSettings: Flow<StatefulData<AlertsSettings>> = mutableAlertsSettings

    override val alertsMetadataPreviews: Flow<StatefulData<AlertsMetadataPreviews>> = mutableAlertsMetadata

    /**
     * Returns at once while the fetch runs in the background on Dispatchers.Default. Callers get
     * the settings flow with Success mapped to Unit, so they can follow progress without the data.
     */
    override fun loadAlertsSettings(): Flow<StatefulData<Unit>> {
        loadAlertsMetadataIfNeeded()
        // This is read before Loading overwrites it, so a failed refresh can fall back to it.
        val previousData = (mutableAlertsSettings.value as? StatefulData.Success)?.data
        mutableAlertsSettings.value = StatefulData.Loading()
        appScopeProvider.appScope.launchAndForget(Dispatchers.Default) {
            mutableAlertsSettings.value = try {
                StatefulData.Success(alertsSettingsApi.getAlertsSettings().settings)
            } catch (e: Exception) {
                LoggerFactory.get.error("AlertsSettingsRepository", "Error while trying to refresh alerts settings - $e")
                // If settings loaded once and a later refresh throws, the flow goes back to
                // Success with the old settings, and only the log records the failure. If nothing
                // had loaded yet, it ends in Error with the exception.
                if (previousData != null) {
                    StatefulData.Success(previousData)
                } else {
                    StatefulData.Error(e)
                }
            }
        }

        return mutableAlertsSettings.mapSuccess { Unit }
    }

    override suspend fun updateAlertSettings(alertType: AlertType, alertTypeSettings: AlertTypeSettings) {
        // When settings are not loaded, the call is dropped entirely, including the API request.
        val currentAlertsSettings = (mutableAlertsSettings.value as? StatefulData.Success)?.data ?: return
        // Only these three types map to fields here. Any other AlertType leaves the local copy
        // unchanged but is still sent to the API below.
        val newAlertsSettings = when (alertType) {
            AlertType.DailySummary -> currentAlertsSettings.copy(dailySummary = alertTypeSettings)
            AlertType.SevereWeather -> currentAlertsSettings.copy(severe = alertTypeSettings)
            AlertType.Lightning -> currentAlertsSettings.copy(lightning = alertTypeSettings)
            else -> currentAlertsSettings
        }
        // Local state changes before the network call. If updateAlertsSettings throws, the
        // exception reaches the caller and the new value stays in the flow.
        mutableAlertsSettings.value = StatefulData.Success(newAlertsSettings)
        alertsSettingsApi.updateAlertsSettings(
            alertType,
            alertTypeSettings.isPushEnabled,
            alertTypeSettings.isAlertCenterEnabled
        )
        // Turning push on for an alert type also turns on the user's notification flag when it is
        // off. Turning push off never clears that flag.
        if (alertTypeSettings.isPushEnabled && !userUseCase.isNotificationsEnabled) {
            userUseCase.setNotificationsEnabled(true)
        }
        // Runs only after the API call returned without throwing.
        personalFeedUseCase.loadPersonalFeed()
    }

    override suspend fun updatePrecipitationAlertSettings(precipitationSettings: PrecipitationAlertTypeSettings) {
        val currentAlertsSettings = (mutableAlertsSettings.value as? StatefulData.Success)?.data ?: return
        mutableAlertsSettings.value = StatefulData.Success(
            currentAlertsSettings.copy(precipitation = precipitationSettings)
        )
        alertsSettingsApi.updateAlertsSettings(
            AlertType.PrecipitationAlways,
            precipitationSettings.isPushEnabled,
            precipitationSettings.isAlertCenterEnabled,
            withContext(Dispatchers.Default) {
                // Round-trips the settings through JSON to get a String-to-Any map for the API.
                // Encoding runs on Dispatchers.Default; decoding runs back in the caller's
                // context. If decoding throws, no request is sent, but the local copy is already
                // updated.
                JsonSerializer.encodeToString(precipitationSettings)
            }.let {
                JsonSerializer.decodeFromStringOrThrow(MapSerializer(String.serializer(), AnySerializer), it)
            }
        )
        if (precipitationSettings.isPushEnabled && !userUseCase.isNotificationsEnabled) {
            userUseCase.setNotificationsEnabled(true)
        }
        personalFeedUseCase.loadPersonalFeed()
    }

    override suspend fun updateCustomAlertType(customAlertTypeSettings: CustomAlertTypeSettings) {
        val currentAlertsSettings = (mutableAlertsSettings.value as? StatefulData.Success)?.data ?: return
        // Upserts by id: a matching entry is replaced at its position, otherwise the new one is
        // appended. For example, ids [a, b] with an updated b give [a, b'], and a new c gives [a,
        // b, c]. A null list becomes a one-element list.
        val newAlertsSettings = if (currentAlertsSettings.customAlertTypeSettings != null) {
            val mutableCustomTypeSettings = currentAlertsSettings.customAlertTypeSettings.toMutableList()
            val settingsIndex = mutableCustomTypeSettings.indexOfFirst { it.id == customAlertTypeSettings.id }
            if (settingsIndex != -1) {
                mutableCustomTypeSettings[settingsIndex] = customAlertTypeSettings
            } else {
                mutableCustomTypeSettings.add(customAlertTypeSettings)
            }
            currentAlertsSettings.copy(customAlertTypeSettings = mutableCustomTypeSettings)
        } else {
            currentAlertsSettings.copy(customAlertTypeSettings = listOf(customAlertTypeSettings))
        }
        mutableAlertsSettings.value = StatefulData.Success(newAlertsSettings)
        // Unlike the precipitation update, this also passes the custom type's id.
        alertsSettingsApi.updateAlertsSettings(
            AlertType.Custom,
            customAlertTypeSettings.isPushEnabled,
            customAlertTypeSettings.isAlertCenterEnabled,
            withContext(Dispatchers.Default) {
                JsonSerializer.encodeToString(customAlertTypeSettings)
            }.let {
                JsonSerializer.decodeFromStringOrThrow(MapSerializer(String.serializer(), AnySerializer), it)
            },
            customAlertTypeSettings.id,
        )
        if (customAlertTypeSettings.isPushEnabled && !userUseCase.isNotificationsEnabled) {
            userUseCase.setNotificationsEnabled(true)
        }
        personalFeedUseCase.loadPersonalFeed()
    }

    /**
     * Returns null without calling the API when settings are not loaded. Otherwise it returns what
     * the API's deleteCustomAlertType returns.
     */
    override suspend fun deleteCustomAlertType(customTypeId: String): String? {
        val currentAlertsSettings = (mutableAlertsSettings.value as? StatefulData.Success)?.data ?: return null
        val mutableCustomTypeSettings = currentAlertsSettings.customAlertTypeSettings?.toMutableList()
        // Removes every entry with that id. A null list stays null, and an unknown id leaves the
        // list as it was, yet the API delete is still sent. No feed reload or notification change
        // follows.
        mutableCustomTypeSettings?.removeAll { it.id == customTypeId }
        mutableAlertsSettings.value = StatefulData.Success(
            currentAlertsSettings.copy(customAlertTypeSettings = mutableCustomTypeSettings)
        )
        return alertsSettingsApi.deleteCustomAlertType(customTypeId)
    }

    private fun loadAlertsMetadataIfNeeded() {
        if (mutableAlertsMetadata.value is StatefulData.Error) {
            loadAlertsMetadata()
        }
    }

    private fun loadAlertsMetadata() {
        val previousData = (mutableAlertsMetadata.value as? StatefulData.Success)?.data
        mutableAlertsMetadata.value = StatefulData.Loading(previousData)
        appScopeProvider.appScope.launchAndForget(Dispatchers.Default) {
            // This is reached only from an Error state, so previousData is null and a failure ends
            // in Error again. The next loadAlertsSettings call then retries the metadata fetch.
            mutableAlertsMetadata.value = try {
                StatefulData.Success(alertsSettingsApi.getAlertsMetadata().alertsMetadataPreviews)
            } catch (e: Exception) {
                LoggerFactory.get.error("AlertsSettingsRepository", "Error while trying to refresh alerts metadata - $e")
                if (previousData != null) {
                    StatefulData.Success(previousData)
                } else {
                    StatefulData.Error(e)
                }
            }
        }
    }
}
