/*
 * Backs the nowcast card by merging a caller-supplied flow of location weather data with the
 * premium-enabled flag into a nullable NowcastViewState that the card observes, and by handling
 * the card's clicks and analytics. initialize must run before nowcastViewState or any click
 * handler is used, because both read the lateinit weather flow. Each combined emission goes
 * through createNowcastViewState, which resolves a precipitation timeline, builds the graph data
 * set and alert model, and decides whether to show the premium paywall and the set-alert button.
 * buildNowcastViewState reuses the latest view state to rebuild it for another hour range, and the
 * bottom sheet opens with a three-hour version of it.
 */
package co.cyranex.cyranex.services.nowcast.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.features.nowcast.nowcastModal.ui.NowcastBottomSheet
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui.NowcastHours
import co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui.isPremiumFeature
import co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui.getNowcastForPrecipitationNowcastTimeline
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.alerts.domain.AlertStatus
import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.alerts.domain.IAlertsUseCase
import co.cyranex.cyranex.services.alertsSettings.domain.IAlertsSettingsUseCase
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.isPremiumUser
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.services.locations.domain.tryGetLocationWeatherData
import co.cyranex.cyranex.services.nowcast.domain.INowcastGraphViewDataSetBuilder
import co.cyranex.cyranex.services.nowcast.domain.IPrecipitationNowcastTimelineResolver
import co.cyranex.cyranex.services.nowcast.domain.PrecipitationNowcastTimeline
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.UnknownStatefulDataException
import co.cyranex.cyranex.utils.asStateFlow
import co.cyranex.cyranex.utils.mapToFlow
import co.cyranex.cyranex.utils.extensions.isMinutesIntervalSinceNowLessThan
import co.cyranex.cyranex.utils.extensions.isNullOrLoading
import co.cyranex.cyranex.views.nowcastView.NowcastViewState
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * defaultDispatcher is injectable so the background work in alert creation, sheet opening and
 * alert-model building can run on another context, for example in tests.
 */
internal class NowcastCardViewModel(
    premiumUseCase: IPremiumUseCase,
    private val precipitationNowcastTimelineResolver: IPrecipitationNowcastTimelineResolver,
    private val nowcastGraphViewDataSetBuilder: INowcastGraphViewDataSetBuilder,
    private val alertUIModelCreator: IAlertUIModelCreator,
    private val appContextProvider: IAppContextProvider,
    private val userUseCase: IUserUseCase,
    private val alertsSettingsUseCase: IAlertsSettingsUseCase,
    private val savedLocationsUseCase: ISavedLocationsUseCase,
    private val alertsUseCase: IAlertsUseCase,
    private val appScopeProvider: IAppScopeProvider,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    /**
     * Keeps GraphSkimmed to one event per ViewModel instance, no matter how often the graph
     * scrolls.
     */
    private var graphSkimmedReported = false
    /**
     * Set only by initialize. Reading it earlier throws UninitializedPropertyAccessException,
     * which the click handlers catch and log, but nowcastViewState and buildNowcastViewState do
     * not.
     */
    private lateinit var locationWeatherDataFlow: StateFlow<StatefulData<LocationWeatherData>>
    /**
     * Starts as Loading, so every reader must treat a non-Success value as "premium state
     * unknown".
     */
    private val arePremiumFeaturesEnabled = premiumUseCase.arePremiumFeaturesEnabled.asStateFlow(
        viewModelScope,
        StatefulData.Loading()
    )

    /**
     * Only a Success holding true counts as premium. Loading and Error report false, so events
     * tracked before the flag resolves are sent as non-premium.
     */
    private val isUserCurrentlyPremium
        get() = (arePremiumFeaturesEnabled.value as? StatefulData.Success)?.data == true
    /**
     * lazy postpones building the combine until the first read, which must come after initialize.
     * The flow that is assigned at that moment is the one captured for good.
     */
    val nowcastViewState by lazy {
        // Runs again whenever either source emits. Each run can suspend in the resolver, builder
        // and alert lookups.
        combine(
            locationWeatherDataFlow,
            arePremiumFeaturesEnabled,
        ) { locationWeatherStatefulData, arePremiumFeaturesEnabledStatefulData ->
            return@combine createNowcastViewState(
                locationWeatherStatefulData,
                arePremiumFeaturesEnabledStatefulData
            )
        }.catch {
            // Once catch handles an error, the combined flow completes, and the state keeps its
            // last value without further updates. null stays the "nothing to show" value, both
            // before the first emission and for every non-Success input.
            LoggerFactory.get.error(
                "NowcastCardViewModel",
                "Error while creating nowcast view state - $it"
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        )
    }

    /**
     * stateIn turns the caller's cold flow into a state flow, so other methods can read the
     * current value synchronously through .value. WhileSubscribed stops collecting when nobody
     * observes.
     */
    fun initialize(locationWeatherDataFlow: Flow<StatefulData<LocationWeatherData>>) {
        this.locationWeatherDataFlow =
            locationWeatherDataFlow.catch {
                LoggerFactory.get.error(
                    "NowcastCardViewModel",
                    "Error while initializing location weather data - $it"
                )
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = StatefulData.Loading()
            )
    }

    /**
     * Launched in the app scope so the event is still sent after the ViewModel is cleared. The
     * premium flag is read when the coroutine runs.
     */
    fun reportNowcastCardShow() {
        appScopeProvider.appScope.launchAndForget {
            Tracked.NowcastCard.Events.Show()
                .isPremiumUser(isUserCurrentlyPremium)
                .track()
        }
    }

    /**
     * The analytics event is launched first. The sheet then opens asynchronously and may not open
     * at all if the weather data is not Success.
     */
    fun onNowcastDetailsClick(fragmentManager: FragmentManager) {
        reportNowcastCardClicked()
        openNowcastBottomSheet(fragmentManager)
    }

    fun onNowcastPremiumHintClick(fragment: Fragment) {
        Tracked.NowcastCard.Events.BuyPremuimClicked().track()
        invokePremiumTriggerAction(fragment)
    }

    fun onNowcastAddAlertClicked() {
        reportCTAClicked()
        addPrecipitationAlertForSelectedLocation()
    }

    fun onNowcastHoursOptionSelected() {
        Tracked.NowcastCard.Events.TimeClicked().track()
    }

    fun onNowcastGraphScrolled() {
        if (!graphSkimmedReported) {
            // The flag is set inside also, so it is set only after track() returns without
            // throwing.
            Tracked.NowcastCard.Events.GraphSkimmed().track().also {
                graphSkimmedReported = true
            }
        }
    }

    /**
     * Returns null when there is no usable weather data, the premium flag is unknown, or no base
     * view state exists yet. Otherwise it copies the current state with a new timeline, data set
     * and hour option, and keeps the alert model from the base state.
     */
    suspend fun buildNowcastViewState(
        nowcastHours: NowcastHours
    ) = run {
        // While loading, previously loaded data carried in loadingData is accepted, so switching
        // hours during a refresh can still produce a state. A Success that is not
        // LocationWeatherData is not possible here, but an Error yields null.
        val weatherData = when (val locationWeatherStatefulData = locationWeatherDataFlow.value) {
            is StatefulData.Success -> locationWeatherStatefulData.data
            is StatefulData.Loading -> locationWeatherStatefulData.loadingData as? LocationWeatherData
            else -> null
        }?.weatherData ?: return@run null
        val arePremiumFeaturesEnabled = when (val premiumStatefulData = arePremiumFeaturesEnabled.value) {
            is StatefulData.Success -> premiumStatefulData.data
            is StatefulData.Loading -> premiumStatefulData.loadingData as? Boolean
            else -> null
        } ?: return@run null
        val nowcastTimeline = nowcastHours.precipitationNowcastTimeline
        // The right side reads the lazy property, not this local, so calling this method can
        // trigger the combine's creation.
        val nowcastViewState = nowcastViewState.value ?: return@run null
        val shouldShowPremiumPaywall = shouldShowPremiumPaywall(
            arePremiumFeaturesEnabled,
            nowcastTimeline
        )
        // The first three positional arguments follow the constructor order used in
        // createNowcastViewState. If the timeline is a premium feature and premium is off, the
        // paywall shows and shouldShowSetAlert becomes false, even if the base state had it true.
        return@run nowcastViewState.copy(
            nowcastTimeline,
            buildDataSet(nowcastTimeline, weatherData),
            nowcastHours,
            shouldShowPremiumPaywall = shouldShowPremiumPaywall,
            shouldShowSetAlert = nowcastViewState.shouldShowSetAlert && !shouldShowPremiumPaywall
        )
    }

    /**
     * Only a Success value is used. Loading, even with cached loadingData, only logs a warning and
     * adds no alert.
     */
    private fun addPrecipitationAlertForSelectedLocation() {
        viewModelScope.launchAndForget(defaultDispatcher) {
            try {
                val locationWeatherStatefulData = locationWeatherDataFlow.value
                when (locationWeatherStatefulData) {
                    is StatefulData.Success -> alertsUseCase.setPrecipitationAlert(
                        location = locationWeatherStatefulData.data.location,
                        alertStatus = AlertStatus.Enabled
                    )

                    else -> LoggerFactory.get.warning(
                        "NowcastCardViewModel",
                        "Failed to add precipitation alert for selected location due to unsuccessful LocationWeatherData - " +
                            "$locationWeatherStatefulData"
                    )
                }
            } catch (exception: Throwable) {
                LoggerFactory.get.warning(
                    "NowcastCardViewModel",
                    "Failed to add precipitation alert for selected location - $exception"
                )
            }
        }
    }

    private fun invokePremiumTriggerAction(fragment: Fragment) {
        ActionInvoker.invoke(RemoteConfigManager.config.iapModalDeepLinkExperiment, fragment)
    }

    /**
     * Follows the same pattern as alert creation. Any Throwable, including an uninitialized
     * weather flow, is logged as a warning and never reaches the caller.
     */
    private fun openNowcastBottomSheet(fragmentManager: FragmentManager) {
        viewModelScope.launchAndForget(defaultDispatcher) {
            try {
                val locationWeatherStatefulData = locationWeatherDataFlow.value
                when (locationWeatherStatefulData) {
                    is StatefulData.Success -> openNowcastBottomSheetForSelectedLocation(
                        locationWeatherStatefulData.data.location,
                        fragmentManager
                    )

                    else -> {
                        LoggerFactory.get.warning(
                            "NowcastCardViewModel",
                            "Failed to open nowcast bottom sheet due to unsuccessful LocationWeatherData - " +
                                "$locationWeatherStatefulData"
                        )
                    }
                }
            } catch (exception: Throwable) {
                LoggerFactory.get.warning(
                    "NowcastCardViewModel",
                    "Failed to open nowcast bottom sheet - $exception"
                )
            }
        }
    }

    private suspend fun openNowcastBottomSheetForSelectedLocation(
        location: Location,
        fragmentManager: FragmentManager
    ) {
        // Always uses the three-hour option, whatever hour option the card currently shows. When
        // no base state exists, nothing opens and nothing is logged.
        val nowcastViewState = buildNowcastViewState(NowcastHours.ThreeHours) ?: return
        NowcastBottomSheet.show(
            nowcastViewState,
            location,
            fragmentManager
        )
    }

    private fun reportCTAClicked() {
        appScopeProvider.appScope.launchAndForget {
            Tracked.NowcastCard.Events.CTAClicked()
                .isPremiumUser(isUserCurrentlyPremium)
                .track()
        }
    }

    private fun reportNowcastCardClicked() {
        appScopeProvider.appScope.launchAndForget {
            Tracked.NowcastCard.Events.Clicked()
                .isPremiumUser(isUserCurrentlyPremium)
                .track()
        }
    }

    /**
     * The checks run in order. Loading returns null silently. An Error is logged. Any other
     * non-Success state is logged as unknown. A premium flag that is not Success returns null
     * without logging.
     */
    private suspend fun createNowcastViewState(
        locationWeatherStatefulData: StatefulData<LocationWeatherData>,
        arePremiumFeaturesEnabledStatefulData: StatefulData<Boolean>
    ): NowcastViewState? {
        when {
            locationWeatherStatefulData.isNullOrLoading -> return null
            locationWeatherStatefulData is StatefulData.Error -> {
                LoggerFactory.get.warning(
                    "NowcastCardViewModel",
                    "Failed to create NowcastViewState - ${locationWeatherStatefulData.throwable}"
                )
                return null
            }

            locationWeatherStatefulData !is StatefulData.Success -> {
                LoggerFactory.get.warning(
                    "NowcastCardViewModel",
                    "Failed to create NowcastViewState - ${UnknownStatefulDataException(locationWeatherStatefulData)}"
                )
                return null
            }
            arePremiumFeaturesEnabledStatefulData !is StatefulData.Success -> return null
            else -> Unit
        }
        val weatherData = locationWeatherStatefulData.data.weatherData
        val nowcastTimeline = precipitationNowcastTimelineResolver.resolve(weatherData)
        // A None timeline returns a default NowcastViewState. The data set, alert model and flags
        // are skipped, along with the alert lookups they would need.
        if (nowcastTimeline == PrecipitationNowcastTimeline.None) {
            return NowcastViewState()
        }
        val dataSet = buildDataSet(nowcastTimeline, weatherData)
        // Maps the resolved timeline to the hour option that the card shows as selected.
        val summaryNowcastTimeline = NowcastHours.getFor(nowcastTimeline)
        val alertUIModel =
            createAlertUIModel(weatherData, arePremiumFeaturesEnabledStatefulData.data)
        val shouldShowPremiumPaywall = shouldShowPremiumPaywall(
            arePremiumFeaturesEnabledStatefulData.data,
            nowcastTimeline
        )
        // This may suspend on settings and alert lookups, so each new emission waits for these
        // before the state updates.
        val shouldShowSetAlert = shouldShowAlert(locationWeatherStatefulData)
        return NowcastViewState(
            nowcastTimeline,
            dataSet,
            summaryNowcastTimeline,
            alertUIModel,
            shouldShowPremiumPaywall,
            shouldShowSetAlert
        )
    }

    /**
     * Passes the builder only the nowcast entries that match the timeline, together with the
     * application context for resources.
     */
    private suspend fun buildDataSet(
        precipitationNowcastTimeline: PrecipitationNowcastTimeline,
        weatherData: WeatherData
    ) = nowcastGraphViewDataSetBuilder.build(
        weatherData.getNowcastForPrecipitationNowcastTimeline(precipitationNowcastTimeline),
        precipitationNowcastTimeline,
        appContextProvider.appContext
    )

    private suspend fun createAlertUIModel(
        weatherData: WeatherData,
        arePremiumFeaturesEnabled: Boolean
    ) = withContext(defaultDispatcher) {
        // The window size comes from remote config and switches with the premium flag. For
        // example, if the premium value were larger, premium users would get an alert model built
        // from more nowcast entries.
        val nowcastMinutes = if (arePremiumFeaturesEnabled) RemoteConfigManager.config.nowcastFutureMinutesPremium else
            RemoteConfigManager.config.nowcastFutureMinutesDefault
        // Keeps only the entries for which isMinutesIntervalSinceNowLessThan holds for the chosen
        // window. An empty nowcast list passes an empty list to the creator.
        val nowcast = weatherData.nowcast.filter {
            it.isMinutesIntervalSinceNowLessThan(nowcastMinutes)
        }
        val resources = appContextProvider.appContext.resources
        alertUIModelCreator.create(
            nowcast,
            resources
        )
    }

    /**
     * A non-premium timeline never shows the paywall. A premium timeline shows it only while
     * premium features are disabled.
     */
    private fun shouldShowPremiumPaywall(
        arePremiumFeaturesEnabled: Boolean,
        precipitationNowcastTimeline: PrecipitationNowcastTimeline
    ) = precipitationNowcastTimeline.isPremiumFeature() && !arePremiumFeaturesEnabled

    /**
     * Returns true only if all four conditions pass. Each takeIf turns a failed check into null,
     * the chain stops there, and ?: false supplies the result.
     */
    private suspend fun shouldShowAlert(
        locationWeatherData: StatefulData<LocationWeatherData>?
    ): Boolean {
        // This is computed before the chain, so the alert lookup runs even when an earlier check
        // would fail.
        val locationHasPrecipitationAlert = locationHasPrecipitationAlert(locationWeatherData)
        return true.takeIf {
            userUseCase.isNotificationsEnabled
        }?.takeIf {
            // Only the first emission of the settings flow is used. An empty flow or a null
            // isPushEnabled counts as disabled.
            alertsSettingsUseCase.precipitationSettings
                .mapToFlow()
                .firstOrNull()?.isPushEnabled == true
        }?.takeIf {
            isLocationSaved(locationWeatherData)
        }?.takeIf {
            !locationHasPrecipitationAlert
        } ?: false
    }

    /**
     * Returns false when there is no data or no coordinate. Otherwise the location counts as saved
     * only if a saved location exists for that exact coordinate.
     */
    private fun isLocationSaved(locationWeatherData: StatefulData<LocationWeatherData>?): Boolean {
        val coordinate = locationWeatherData?.tryGetLocationWeatherData()
            ?.location?.coordinate

        return coordinate?.let {
            savedLocationsUseCase.getSavedLocationForCoordinate(coordinate)
        } != null
    }

    /**
     * Any failure in the lookup returns false, which leaves the set-alert button eligible to show.
     */
    private suspend fun locationHasPrecipitationAlert(
        locationWeatherData: StatefulData<LocationWeatherData>?
    ): Boolean {
        if (locationWeatherData == null) {
            return false
        }

        val coordinate = locationWeatherData.tryGetLocationWeatherData()
            ?.location
            ?.coordinate
            ?: return false

        return try {
            alertsUseCase.getAlertsForCoordinateSuspending(coordinate)
                .any {
                    // Only an enabled PrecipitationAlways alert counts. Disabled alerts and other
                    // alert types still let the button show.
                    it.alertType == AlertType.PrecipitationAlways &&
                        it.status == AlertStatus.Enabled
                }
        } catch (exception: Throwable) {
            LoggerFactory.get.error(
                "NowcastCardViewModel",
                "Error while trying to get alerts - $exception"
            )
            false
        }
    }
}
