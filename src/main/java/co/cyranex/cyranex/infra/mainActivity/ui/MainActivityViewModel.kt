/*
 * Passes main-screen startup and lifecycle requests to injected services, and exposes connectivity
 * status and the selected location's weather request date as state flows. The request date comes
 * from turning the location LiveData into a flow and mapping each emission. Once
 * observeOnChangeToOnlineConnectivity is called, each switch to online reloads the selected
 * location's weather. Most methods return nothing, while loadAlertsSettings hands back a flow for
 * the caller to collect.
 */
package co.cyranex.cyranex.infra.mainActivity.ui

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.infra.app.ILoggedInAppLifecycleObserver
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.ads.ui.ISessionInterstitialAdInvoker
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.analytics.IAnalyticsReporting
import co.cyranex.cyranex.services.connectivity.domain.ConnectivityStatus
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.tryGetLocationWeatherData
import co.cyranex.cyranex.services.timeZoneProvider.ITimeZoneProvider
import co.cyranex.cyranex.utils.FundingChoiceConsentHelper
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.persistence.dataPersistor.IExpiringCacheItemsRemover
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

private const val TAG = "MainActivityViewModel"

class MainActivityViewModel(
    private val analyticsReporting: IAnalyticsReporting,
    val loggedInAppLifecycleObserver: ILoggedInAppLifecycleObserver,
    private val expiringCacheItemsRemover: IExpiringCacheItemsRemover,
    private val timeZoneProvider: ITimeZoneProvider,
    private val activitiesUseCase: IActivitiesUseCase,
    private val alertsSettingsUseCase: IAlertsSettingsUseCase,
    val sessionInterstitialAdInvoker: ISessionInterstitialAdInvoker,
    private val selectedLocationUseCase: ISelectedLocationUseCase,
    private val connectivityUseCase: IConnectivityUseCase
) : ViewModel() {
    val connectivityState: StateFlow<ConnectivityStatus> = connectivityUseCase.connectivityState

    /**
     * Emits null until the first value arrives, and whenever tryGetLocationWeatherData yields
     * null. WhileSubscribed with no timeout stops the upstream as soon as the last collector
     * leaves, while the last value is kept.
     */
    val selectedLocationRequestDate: StateFlow<Date?> =
        selectedLocationUseCase.locationWeatherData.asFlow().map { it.tryGetLocationWeatherData()?.requestDate }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    fun observeOnChangeToOnlineConnectivity() {
        // Each call adds another collector in viewModelScope, so calling it twice reloads twice
        // per online event.
        connectivityUseCase.onChangeToOnlineConnectivityEventBus.onEach {
            refreshLastSelectedLocation()
        }.catch {
            LoggerFactory.get.warning(TAG, "Failed to observe on change to online connectivity - $it")
        }.launchIn(viewModelScope)
    }

    fun finalizeAnalytics() {
        analyticsReporting.finalize()
    }

    fun launchRemoveExpiringCacheItems() {
        expiringCacheItemsRemover.launchRemoveExpiringCacheItems()
    }

    fun launchRetrieveTimeZonesForSavedLocations() {
        timeZoneProvider.launchRetrieveTimeZonesForSavedLocations()
    }

    fun askForFundingChoiceConsentIfNeeded(activity: Activity) {
        // The consent request runs in viewModelScope, so it is cancelled when the view model is
        // cleared, and the activity stays referenced until the coroutine ends.
        viewModelScope.launch {
            FundingChoiceConsentHelper.askForConsentIfNeeded(activity)
        }
    }

    fun loadActivitiesMetadata() {
        activitiesUseCase.loadActivitiesMetadata()
    }

    /**
     * The flow is returned without being collected here, so loading is driven by whoever collects
     * it.
     */
    fun loadAlertsSettings(): Flow<StatefulData<Unit>> = alertsSettingsUseCase.loadAlertsSettings()

    fun refreshConnectivityStateEvenIfUnstable() {
        connectivityUseCase.refreshConnectivityState(true)
    }

    private fun refreshLastSelectedLocation() {
        // The string describes why the data is loaded and is passed to loadData as is.
        selectedLocationUseCase.loadData("weather for selected location because connectivity changed to online")
    }
}
