/*
 * Builds the agriculture screen's list of plot cards. It observes the farm plots, creates one item
 * per plot coordinate and then starts per-plot requests for severe weather alerts and weather
 * data, which patch that item in place. Items live in a coordinate-keyed map guarded by a mutex,
 * and each change republishes the map's values through a StateFlow. Each new plot list cancels the
 * previous per-plot requests and clears the map before rebuilding it. contentType tracks whether
 * the screen shows loading, empty or main content.
 */
package co.cyranex.cyranex.features.agriculture.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.agriculture.ui.uiModels.AgricultureItemUIModel
import co.cyranex.cyranex.features.agriculture.ui.uiModels.FarmPlotParameterUIModel
import co.cyranex.cyranex.features.agriculture.ui.uiModels.FarmPlotSevereWeatherUIModel
import co.cyranex.cyranex.features.agriculture.ui.uiModels.FarmPlotUIModel
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsUseCase
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.farmPlots.domain.FarmPlot
import co.cyranex.cyranex.services.farmPlots.domain.IFarmMetadataUseCase
import co.cyranex.cyranex.services.farmPlots.domain.IFarmPlotsUseCase
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.extensions.getIconResourceId
import co.cyranex.cyranex.utils.extensions.getDefaultDecimalPrecisionScale
import co.cyranex.cyranex.views.irrigationView.IIrrigationUIModelProvider
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.CoroutineContext

/**
 * Map updates and the filtering of loading data run on defaultDispatcher, which defaults to
 * Dispatchers.Default.
 */
class AgricultureViewModel(
    private val farmPlotsUseCase: IFarmPlotsUseCase,
    private val farmMetadataUseCase: IFarmMetadataUseCase,
    private val severeWeatherAlertsUseCase: ISevereWeatherAlertsUseCase,
    private val locationDataUseCase: ILocationDataUseCase,
    private val appContextProvider: IAppContextProvider,
    private val irrigationUIModelProvider: IIrrigationUIModelProvider,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    /**
     * The order here fixes the order of parameter entries after vapor. Both the placeholder and
     * the filled parameter lists iterate it, so each has four entries: vapor, wind, rain and
     * humidity.
     */
    private val weatherDataTypes by lazy {
        listOf(WeatherDataType.Wind, WeatherDataType.RainAccumulation, WeatherDataType.Humidity)
    }

    private val mutableContentType = MutableStateFlow(AgricultureContentType.Main)
    /**
     * Keyed by coordinate, so two plots with equal coordinates share one entry and the later
     * plot's model replaces the earlier one. mutableMapOf keeps insertion order, so the published
     * list follows plot order.
     */
    private val agricultureItemsMap = mutableMapOf<Coordinate, AgricultureItemUIModel>()
    /**
     * Every map update is a read-modify-write, and concurrent per-plot requests would interleave
     * without this lock.
     */
    private val agricultureItemsMapUpdateMutex = Mutex()
    private val mutableAgricultureItemUIModels = MutableStateFlow<List<AgricultureItemUIModel>>(listOf())
    /**
     * The job of the scope that owns the current plot list's requests; handlePlots cancels it
     * before starting a new batch.
     */
    private var plotRequestsJob: Job? = null

    val contentType = mutableContentType.asStateFlow()
    val agricultureItemUIModels = mutableAgricultureItemUIModels.asStateFlow()

    fun loadFarmMetadataIfNeeded() {
        farmMetadataUseCase.loadFarmMetadataIfNeeded()
    }

    /**
     * Each call starts another collector in viewModelScope, so every later emission is handled
     * once per call.
     */
    fun loadPlots() {
        farmPlotsUseCase.loadPlots()

        farmPlotsUseCase.getPlots().onEach {
            handlePlotsStatefulData(it)
        }.catch {
            LoggerFactory.get.warning("AgricultureViewModel", "Failed to observe and handle plots stateful data - $it")
        }.launchIn(viewModelScope)
    }

    /**
     * Success rebuilds the items and Loading may use cached plots. Any other state, such as an
     * error, leaves the items and content type unchanged.
     */
    private suspend fun handlePlotsStatefulData(plotsStatefulData: StatefulData<List<FarmPlot>>) {
        when (plotsStatefulData) {
            is StatefulData.Success<List<FarmPlot>> -> {
                handlePlots(plotsStatefulData.data)
            }
            is StatefulData.Loading -> handleLoadingPlots(plotsStatefulData.loadingData)
            else -> {}
        }
    }

    internal suspend fun handlePlots(plots: List<FarmPlot>) {
        // Cancelling the old batch keeps results for the previous list from writing into items
        // rebuilt for the same coordinates.
        plotRequestsJob?.cancel()
        // The SupervisorJob is a child of the ViewModel's job, so one failed request does not
        // cancel its siblings, and clearing the ViewModel cancels them all.
        val plotRequestsScope = CoroutineScope(viewModelScope.coroutineContext + SupervisorJob(viewModelScope.coroutineContext[Job]))
        plotRequestsJob = plotRequestsScope.coroutineContext[Job]
        // Clearing first removes items for plots that are no longer in the list.
        clearCurrentAgricultureItemsMap()

        plots.forEach { plot ->
            val farmPlotUIModel = createPlotUIModel(plot = plot)

            // The item must exist before its requests start, because the weather and alert updates
            // skip coordinates missing from the map. Each insert also republishes the list, so the
            // list grows one plot at a time.
            updateAgricultureItemsWith(farmPlotUIModel = farmPlotUIModel, coordinate = plot.coordinates)

            plotRequestsScope.getSevereWeatherAlertsFor(coordinate = plot.coordinates)
            plotRequestsScope.getWeatherDataFor(plotName = plot.name, coordinate = plot.coordinates)
        }

        // Set only after all items are inserted, so an empty list switches the screen to the empty
        // state.
        mutableContentType.value = if (plots.isEmpty()) AgricultureContentType.EmptyState
                                   else AgricultureContentType.Main
    }

    private fun createPlotUIModel(plot: FarmPlot) = FarmPlotUIModel(id = plot.id,
                                                                    name = plot.name,
                                                                    stage = plot.stage,
                                                                    color = plot.cropMetadata.color,
                                                                    icon = plot.cropMetadata.icon,
                                                                    vapor = getVaporValue(plot.vapor),
                                                                    irrigationUIModels = irrigationUIModelProvider.createIrrigationUIModels(plot.irrigation))

    /**
     * A plot without vapor yields null, and its vapor parameter then shows no value.
     */
    private fun getVaporValue(vapor: HYPMeasurement?) = if (vapor != null) {
                                                            HYPMeasurementFormatter.format(measurement = vapor,
                                                                                           context = appContextProvider.appContext)
                                                        }
                                                        else {
                                                            null
                                                        }

    /**
     * With 0 alerts there is no badge. With 1 alert the badge uses its severity image and its
     * event type, or "" if there is none. With 3 alerts the multiple-alerts image is used with the
     * text "3 " followed by the localized string.
     */
    private fun createSevereWeatherUIModel(severeWeatherAlerts: List<SevereWeatherAlert>) = when (severeWeatherAlerts.size) {
        0 -> null
        1 -> severeWeatherAlerts.first().let {
                FarmPlotSevereWeatherUIModel(imageResource = it.severity.badgeImageResource, text = it.eventType ?: "")
            }
        else -> FarmPlotSevereWeatherUIModel(imageResource = R.drawable.ic_multiple_swa,
                                             text = "${severeWeatherAlerts.size} " +
                                                       appContextProvider.appContext.getString(R.string.all_severe_weather_events))
    }

    /**
     * Any of these paths can finish inside defaultDispatcher, including handlePlots, which then
     * sets contentType from there.
     */
    private suspend fun handleLoadingPlots(loadingData: Any?) {
        withContext(defaultDispatcher) {
            // Loading data is only used when every element is a FarmPlot
            val plots = when (loadingData) {
                is List<*> -> {
                    // For example, a list of three with one non-FarmPlot gives two typed plots,
                    // which do not match the size of three, so the result is null.
                    val typedPlots = loadingData.mapNotNull { if (it is FarmPlot) { it } else { null } }
                    if (typedPlots.size == loadingData.size) { typedPlots } else { null }
                }
                else -> null
            }

            // A null or empty result shows Loading rather than the empty state, since more plots
            // may still arrive.
            if (!plots.isNullOrEmpty()) {
                handlePlots(plots)
            }
            else {
                mutableContentType.value = AgricultureContentType.Loading
            }
        }
    }

    /**
     * The Location carries only the plot's name and coordinate, with empty country code and place
     * id. Each emission is handled until the plot scope is cancelled.
     */
    private fun CoroutineScope.getWeatherDataFor(plotName: String, coordinate: Coordinate) {
        launchAndForget {
            try {
                // The use case result is converted with LiveData.asFlow, so collection suspends
                // here and does not return on its own.
                locationDataUseCase.loadWeatherData(location = Location.get(name = plotName, coordinate = coordinate, countryCode = "", placeId = ""),
                                                    reasonForCalling = "weather for agriculture parameters")
                       .asFlow()
                       .collect { handleWeatherStatefulData(weatherStatefulData = it, coordinate = coordinate) }
            }
            catch (throwable: Throwable) {
                // A cancellation comes from a newer plot list or from the ViewModel being cleared,
                // so it ends the request without a warning.
                if (throwable.isCoroutineCancellationException()) {
                    return@launchAndForget
                }

                // This also catches the Error state that handleWeatherStatefulData rethrows, so an
                // error ends weather collection for this coordinate.
                LoggerFactory.get.warning("AgricultureViewModel", "Failed to get weather data for [$coordinate] - $throwable")
            }
        }
    }

    /**
     * Success writes the daily weather into the item. Loading reuses cached data if it has the
     * right type. Error is thrown so the collecting coroutine logs it and stops.
     */
    internal suspend fun handleWeatherStatefulData(weatherStatefulData: StatefulData<LocationWeatherData>, coordinate: Coordinate) {
        when (weatherStatefulData) {
            is StatefulData.Success<LocationWeatherData> -> { updateAgricultureItemsWith(weatherData = weatherStatefulData.data.weatherData, coordinate = coordinate) }
            is StatefulData.Loading -> handleLoadingWeatherData(loadingData = weatherStatefulData.loadingData, coordinate = coordinate)
            is StatefulData.Error -> throw weatherStatefulData.throwable
            else -> {}
        }
    }

    private suspend fun handleLoadingWeatherData(loadingData: Any?, coordinate: Coordinate) {
        // Loading data that is null or of another type is ignored, and the item keeps its current
        // parameters.
        val weatherData = (loadingData as? LocationWeatherData)?.weatherData ?: return

        updateAgricultureItemsWith(weatherData = weatherData, coordinate = coordinate)
    }

    /**
     * Mirrors getWeatherDataFor. Alerts are collected per coordinate until the scope is cancelled,
     * and a rethrown Error state ends collection with a warning.
     */
    private fun CoroutineScope.getSevereWeatherAlertsFor(coordinate: Coordinate) {
        launchAndForget {
            try {
                severeWeatherAlertsUseCase.getSevereWeatherAlertsFor(coordinate)
                              .asFlow()
                              .collect { handleSevereWeatherAlertsStatefulData(severeWeatherAlertsStatefulData = it,
                                                                               coordinate = coordinate) }
            }
            catch (
                throwable: Throwable) {
                if (throwable.isCoroutineCancellationException()) {
                    return@launchAndForget
                }

                LoggerFactory.get.warning("AgricultureViewModel", "Failed to get severe weather alerts for [$coordinate] - $throwable")
            }
        }
    }

    /**
     * Follows the same rules as handleWeatherStatefulData, applied to the alert badge.
     */
    internal suspend fun handleSevereWeatherAlertsStatefulData(severeWeatherAlertsStatefulData: StatefulData<List<SevereWeatherAlert>>, coordinate: Coordinate) {
        when (severeWeatherAlertsStatefulData) {
            is StatefulData.Success<List<SevereWeatherAlert>> -> updateAgricultureItemsWith(severeWeatherAlerts = severeWeatherAlertsStatefulData.data, coordinate = coordinate)
            is StatefulData.Loading -> handleLoadingSevereWeatherAlerts(loadingData = severeWeatherAlertsStatefulData.loadingData, coordinate = coordinate)
            is StatefulData.Error -> throw severeWeatherAlertsStatefulData.throwable
            else -> {}
        }
    }

    private suspend fun handleLoadingSevereWeatherAlerts(loadingData: Any?, coordinate: Coordinate) {
        withContext(defaultDispatcher) {
            // Loading data is only used when every element is a SevereWeatherAlert
            val severeWeatherAlerts = (loadingData as? List<*>)?.mapNotNull { if (it is SevereWeatherAlert) { it } else { null } }

            // The cast cannot fail, because a non-null result means loadingData was a list. For
            // example, [alert, "x"] maps to one item against a size of two and is skipped. An
            // empty list passes and clears the badge.
            if (severeWeatherAlerts == null || severeWeatherAlerts.size != (loadingData as List<*>).size) {
                return@withContext
            }

            updateAgricultureItemsWith(severeWeatherAlerts = severeWeatherAlerts, coordinate = coordinate)
        }
    }

    /**
     * Only existing entries are updated, so results for a coordinate no longer in the map are
     * dropped. The plot and parameter models are kept.
     */
    private suspend fun updateAgricultureItemsWith(severeWeatherAlerts: List<SevereWeatherAlert>, coordinate: Coordinate) {
        withContext(defaultDispatcher) {
            agricultureItemsMapUpdateMutex.withLock {
                agricultureItemsMap[coordinate]?.let { agricultureItemUIModel ->
                    val severeWeatherUIModel = createSevereWeatherUIModel(severeWeatherAlerts = severeWeatherAlerts)
                    // The new copy is stored under the same key, so the item's position in the
                    // list does not change.
                    agricultureItemsMap[coordinate] = getAgricultureItemWith(agricultureItemUIModel = agricultureItemUIModel,
                                                                             severeWeatherUIModel = severeWeatherUIModel)
                    refreshAgricultureItemUIModels()
                }
            }
        }
    }

    /**
     * Rebuilds the whole parameter list from the new weather and the vapor text already held by
     * the item's plot model.
     */
    private suspend fun updateAgricultureItemsWith(weatherData: WeatherData, coordinate: Coordinate) {
        withContext(defaultDispatcher) {
            agricultureItemsMapUpdateMutex.withLock {
                agricultureItemsMap[coordinate]?.let { agricultureItemUIModel ->
                    val parameterUIModels = createParameterUIModels(weatherData = weatherData, agricultureItemUIModel = agricultureItemUIModel)
                    agricultureItemsMap[coordinate] = getAgricultureItemWith(agricultureItemUIModel = agricultureItemUIModel,
                                                                             parameterUIModels = parameterUIModels)
                    refreshAgricultureItemUIModels()
                }
            }
        }
    }

    /**
     * Uses only the first daily forecast. If there is no forecast, or a type has no measurement,
     * that entry keeps its icon with a null value, so the list still has four entries.
     */
    private fun createParameterUIModels(weatherData: WeatherData, agricultureItemUIModel: AgricultureItemUIModel): List<FarmPlotParameterUIModel> =
        mutableListOf(createVaporParameterUIModel(vapor = agricultureItemUIModel.plotUIModel.vapor))
            .apply {
                weatherDataTypes.forEach { weatherDataType ->
                    val weatherDatum = weatherData.daily.firstOrNull()?.measurementForType(weatherDataType = weatherDataType)

                    // The precision follows the measurement's units, using the default scale from
                    // getDefaultDecimalPrecisionScale.
                    add(FarmPlotParameterUIModel(imageResource = weatherDataType.getIconResourceId(),
                                                 value = weatherDatum?.let {
                                                            HYPMeasurementFormatter.format(measurement = it,
                                                                                           decimalPrecisionScale = it.units.getDefaultDecimalPrecisionScale(),
                                                                                           context = appContextProvider.appContext)
                                                         }))
                }
            }

    /**
     * When an item already exists for the coordinate, only its plot model is replaced, and its
     * parameters and alert badge stay. Otherwise a new item with placeholder parameters is
     * created.
     */
    private suspend fun updateAgricultureItemsWith(farmPlotUIModel: FarmPlotUIModel, coordinate: Coordinate) {
        withContext(defaultDispatcher) {
            agricultureItemsMapUpdateMutex.withLock {
                agricultureItemsMap[coordinate] = getAgricultureItemWith(agricultureItemUIModel = agricultureItemsMap[coordinate],
                                                                         farmPlotUIModel = farmPlotUIModel)

                refreshAgricultureItemUIModels()
            }
        }
    }

    private suspend fun clearCurrentAgricultureItemsMap() {
        withContext(defaultDispatcher) {
            agricultureItemsMapUpdateMutex.withLock {
                agricultureItemsMap.clear()
            }
        }
    }

    /**
     * Runs inside the mutex, so the snapshot is consistent. toList gives a new list, and StateFlow
     * does not emit it if it equals the current value.
     */
    private fun refreshAgricultureItemUIModels() {
        mutableAgricultureItemUIModels.value = agricultureItemsMap.values.toList()
    }

    private fun getAgricultureItemWith(agricultureItemUIModel: AgricultureItemUIModel?, farmPlotUIModel: FarmPlotUIModel) =
        agricultureItemUIModel?.copy(plotUIModel = farmPlotUIModel) ?: createAgricultureItemUIModel(farmPlotUIModel = farmPlotUIModel)

    private fun getAgricultureItemWith(agricultureItemUIModel: AgricultureItemUIModel, severeWeatherUIModel: FarmPlotSevereWeatherUIModel?) =
        agricultureItemUIModel.copy(severeWeatherUIModel = severeWeatherUIModel)

    private fun getAgricultureItemWith(agricultureItemUIModel: AgricultureItemUIModel, parameterUIModels: List<FarmPlotParameterUIModel>) =
        agricultureItemUIModel.copy(parameterUIModels = parameterUIModels)

    /**
     * The vapor placeholder holds no value even when the plot has vapor. Vapor text appears only
     * once weather data rebuilds the parameters.
     */
    private fun createAgricultureItemUIModel(farmPlotUIModel: FarmPlotUIModel) =
        AgricultureItemUIModel(plotUIModel = farmPlotUIModel,
                               parameterUIModels= mutableListOf(createVaporParameterUIModel()).apply {
                                                                                                weatherDataTypes.forEach {
                                                                                                    add(FarmPlotParameterUIModel(imageResource = it.getIconResourceId()))
                                                                                                }
                                                                                              })

    /**
     * With no argument this gives the empty vapor placeholder used before weather data arrives.
     */
    private fun createVaporParameterUIModel(vapor: String? = null) = FarmPlotParameterUIModel(imageResource = R.drawable.ic_vapor, value = vapor)

}
