/*
 * Builds the state of a precipitation alert's nowcast view from a location's cached weather data
 * and the user's premium status, and passes map tile preloading straight to the play-timeline use
 * case. buildNowcastViewState first loads weather, then the premium state, and returns null as
 * soon as either is not a usable success. Once both are known, it builds a graph data set for a
 * fixed three-hour timeline and an alert UI model. The alert model keeps only the nowcast entries
 * inside a window whose length comes from remote config, chosen by premium status, and it is built
 * on defaultDispatcher.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.precipitation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import co.cyranex.cyranex.features.map.domain.IPlayTimelineUseCase
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui.NowcastHours
import co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui.getNowcastForPrecipitationNowcastTimeline
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.services.nowcast.domain.INowcastGraphViewDataSetBuilder
import co.cyranex.cyranex.services.nowcast.domain.PrecipitationNowcastTimeline
import co.cyranex.cyranex.services.nowcast.ui.IAlertUIModelCreator
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.UnknownStatefulDataException
import co.cyranex.cyranex.utils.extensions.isMinutesIntervalSinceNowLessThan
import co.cyranex.cyranex.utils.extensions.isNullOrLoading
import co.cyranex.cyranex.utils.firstDefinitiveState
import co.cyranex.cyranex.views.nowcastView.NowcastViewState
import co.cyranex.core.common.OverlayType
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.hypmap.layers.IOverlayTileBatchManager
import co.cyranex.hypmap.layers.MapTile
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.coroutines.CoroutineContext

private const val TAG = "PrecipitationAlertViewModel"

class PrecipitationAlertViewModel(
    private val locationDataUseCase: ILocationDataUseCase,
    private val contextProvider: IAppContextProvider,
    private val premiumUseCase: IPremiumUseCase,
    private val playTimelineUseCase: IPlayTimelineUseCase,
    private val nowcastGraphViewDataSetBuilder: INowcastGraphViewDataSetBuilder,
    private val alertUIModelCreator: IAlertUIModelCreator,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    /**
     * Read once when the view model is constructed; this class never refreshes it.
     */
    val tilesMinutesPerStep: Int = playTimelineUseCase.getTilesMinutesPerStep()

    suspend fun buildNowcastViewState(nowcastLocation: Location): NowcastViewState? {
        // ReadFromCache lets stored weather be used, and the LiveData is turned into a flow so
        // that a single settled state can be awaited.
        val locationWeatherStatefulData = locationDataUseCase.loadWeatherData(
            nowcastLocation,
            "weather for precipitation alert",
            existingDataReadPolicy = ExistingDataReadPolicy.ReadFromCache
        ).asFlow().firstDefinitiveState()

        // A null or still-loading result gives null without logging, so the caller cannot tell it
        // apart from the error cases below.
        if (locationWeatherStatefulData.isNullOrLoading) {
            return null
        }

        // Only Success supplies data; an Error is logged with its throwable, and any other state
        // is logged wrapped in UnknownStatefulDataException, and both give null.
        val locationWeatherData = when (locationWeatherStatefulData) {
            is StatefulData.Error -> {
                LoggerFactory.get.warning(
                    TAG,
                    "Failed to build NowcastViewState based on LocationWeatherStatefulData - ${locationWeatherStatefulData.throwable}"
                )
                return null
            }

            is StatefulData.Success -> {
                locationWeatherStatefulData.data
            }

            else -> {
                LoggerFactory.get.warning(
                    TAG,
                    "Failed to build NowcastViewState based on LocationWeatherStatefulData - ${UnknownStatefulDataException(locationWeatherStatefulData)}"
                )
                return null
            }
        }

        val premiumEnabled = premiumUseCase.arePremiumFeaturesEnabled.asFlow().firstDefinitiveState()
        // Any premium state other than Success, error included, gives null with no log, so a known
        // premium status is a precondition for showing the view.
        if (premiumEnabled !is StatefulData.Success) {
            return null
        }

        // The graph always uses the three-hour timeline, whatever the premium status; premium only
        // changes the alert model's window.
        val nowcastHours = NowcastHours.ThreeHours
        val precipitationNowcastTimeline = nowcastHours.precipitationNowcastTimeline
        // The data set depends only on the timeline and weather, while the alert model also needs
        // the premium flag unwrapped above.
        val dataSet = buildDataSet(precipitationNowcastTimeline, locationWeatherData.weatherData)
        val alertUIModel = createAlertUIModel(locationWeatherData.weatherData, premiumEnabled.data)

        return NowcastViewState(
            precipitationNowcastTimeline = precipitationNowcastTimeline,
            dataSet = dataSet,
            selectedNowcastHours = nowcastHours,
            alertUIModel = alertUIModel,
        )
    }

    /**
     * Passes every argument unchanged to the play-timeline use case and returns its result.
     */
    fun preloadOverlayTilesForPlay(
        visibleTiles: List<MapTile>,
        startDate: Date,
        endDate: Date,
        overlayTypes: List<OverlayType>,
        retrievalScope: CoroutineScope,
        overlayTileBatchListener: IOverlayTileBatchManager.IOverlayTileBatchListener
    ) = playTimelineUseCase.preloadOverlayTilesForPlay(
        visibleTiles,
        startDate,
        endDate,
        overlayTypes,
        retrievalScope,
        overlayTileBatchListener
    )

    /**
     * Counterpart of preloadOverlayTilesForPlay, delegated the same way.
     */
    fun stopLoadingOverlayTilesForPlay() =
        playTimelineUseCase.stopLoadingOverlayTilesForPlay()

    /**
     * Picks the nowcast entries that match the timeline, then hands them with the timeline and app
     * context to the graph builder.
     */
    private suspend fun buildDataSet(
        precipitationNowcastTimeline: PrecipitationNowcastTimeline,
        weatherData: WeatherData
    ) = nowcastGraphViewDataSetBuilder.build(
        weatherData.getNowcastForPrecipitationNowcastTimeline(precipitationNowcastTimeline),
        precipitationNowcastTimeline,
        contextProvider.appContext
    )

    private suspend fun createAlertUIModel(
        weatherData: WeatherData,
        arePremiumFeaturesEnabled: Boolean
    ) = withContext(defaultDispatcher) {
        // The premium flag only picks which remote-config bound applies:
        // nowcastFutureMinutesPremium when enabled, otherwise nowcastFutureMinutesDefault.
        val durationMinutes = if (arePremiumFeaturesEnabled) {
            RemoteConfigManager.config.nowcastFutureMinutesPremium
        } else {
            RemoteConfigManager.config.nowcastFutureMinutesDefault
        }

        // Keeps only the entries for which isMinutesIntervalSinceNowLessThan(durationMinutes)
        // holds; if none pass, the creator receives an empty list.
        val filteredNowcastForPrecipitationAlert = weatherData.nowcast
            .filter { it.isMinutesIntervalSinceNowLessThan(durationMinutes) }

        // App resources are passed so the creator can resolve its texts.
        alertUIModelCreator.create(
            timelinePoints = filteredNowcastForPrecipitationAlert,
            resources = contextProvider.appContext.resources
        )
    }
}
