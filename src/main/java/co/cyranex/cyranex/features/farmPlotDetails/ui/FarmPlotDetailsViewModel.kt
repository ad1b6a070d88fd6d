/*
 * Drives a farm plot details screen. setPlotId builds a flow of the chosen plot from the plots use
 * case, and every exposed flow is derived lazily from it, turning the plot into header,
 * irrigation, today's parameter, activity and severe-weather UI models. Weather and activities
 * data are fetched per plot through the location data use case with flatMapLatest, so a new plot
 * emission drops the previous stream. setPlotId must run before any lazy flow or plot-dependent
 * suspend function is touched, because plotFlow is lateinit. Mapping of alerts and activities runs
 * on the injected default dispatcher, and today's parameters and activities fall back to dash
 * placeholders when data is missing.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.activityForecast.ui.NextMostSignificantDateLabel
import co.cyranex.cyranex.features.dailyDetails.ui.ParameterUIModel
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.ISevereWeatherAlertsUseCase
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui.IActivityUIModelBuilder
import co.cyranex.cyranex.services.actionInvoker.OpenForecastActionExecutor
import co.cyranex.cyranex.services.activities.domain.ActivitiesData
import co.cyranex.cyranex.services.activities.domain.LocationActivitiesData
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.farmPlots.domain.FarmPlot
import co.cyranex.cyranex.services.farmPlots.domain.IFarmMetadataUseCase
import co.cyranex.cyranex.services.farmPlots.domain.IFarmPlotsUseCase
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.mapToFlow
import co.cyranex.cyranex.views.activityListView.ActivityUIModel
import co.cyranex.cyranex.views.irrigationView.IIrrigationUIModelProvider
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherDataType
import co.cyranex.statefulLiveData.core.StatefulData

import java.util.Date

import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.*

class FarmPlotDetailsViewModel(
    private val farmPlotsUseCase: IFarmPlotsUseCase,
    internal val farmMetadataUseCase: IFarmMetadataUseCase,
    private val selectedLocationUseCase: ISelectedLocationUseCase,
    private val openForecastActionExecutor: OpenForecastActionExecutor,
    private val locationDataUseCase: ILocationDataUseCase,
    internal val activityUIModelBuilder: IActivityUIModelBuilder,
    private val severeWeatherAlertsUseCase: ISevereWeatherAlertsUseCase,
    internal val appContextProvider: IAppContextProvider,
    internal val irrigationUIModelProvider: IIrrigationUIModelProvider,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    // Set by setPlotId; deletePlot does nothing while it is still null.
    internal var plotId: Int? = null
    // Assigned only in setPlotId; reading any lazy flow below, or calling getPlotLocation,
    // showFullForecast or isActivityIdValid before that, throws
    // UninitializedPropertyAccessException.
    private lateinit var plotFlow: Flow<FarmPlot?>

    // This order is the order of the three weather parameters that follow vapor in today's
    // parameter list.
    private val weatherDataTypes by lazy {
        listOf(
            WeatherDataType.Wind,
            WeatherDataType.RainAccumulation,
            WeatherDataType.Humidity
        )
    }

    // Unwraps the stateful weather result into plain WeatherData, or null.
    private val weatherDataFlow by lazy { getWeatherDataFlowFrom(locationWeatherDataFlow) }
    // flatMapLatest drops the previous plot's activities stream when plotFlow emits again; it is
    // not shared, so each collector, including isActivityIdValid, subscribes upstream on its own.
    private val activitiesDataFlow by lazy { plotFlow.flatMapLatest(::getActivitiesDataFlowFor) }

    // Also handed to the activity builder, so activity models read weather through this same
    // per-plot stream.
    val locationWeatherDataFlow by lazy { plotFlow.flatMapLatest(::getLocationWeatherDataFlowFor) }

    // An upstream error becomes a single null instead of reaching collectors, and stateIn holds
    // the latest value, null until the first result, stopping upstream when no collector remains.
    val severeWeatherAlertsFlow by lazy {
        plotFlow.flatMapLatest(::getSevereWeatherAlertsFor)
            .catch { emit(null) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    }

    // Emits null while no matching plot is found.
    val headerUIModelFlow by lazy {
        plotFlow.map(::createFarmPlotDetailsHeaderUIModel)
    }

    val activityUIModels by lazy {
        activitiesDataFlow.map(::createActivityUIModels)
    }

    // Each new alerts list is regrouped by createSevereWeatherEventUIModels; a null list stays
    // null.
    val severeWeatherEventUIModels by lazy {
        severeWeatherAlertsFlow.map { createSevereWeatherEventUIModels(it) }
    }

    // Re-emits when either the plot or its weather changes, but only after both have emitted once.
    val todayParameterUIModels by lazy {
        combine(plotFlow, weatherDataFlow, ::createTodayParameterUIModels)
    }

    // mapLatest cancels an unfinished irrigation build when a newer plot arrives; a missing plot
    // maps to null.
    val irrigationUIModels by lazy {
        plotFlow.mapLatest { plot ->
            plot?.let { irrigationUIModelProvider.createIrrigationUIModels(it.irrigation) }
        }
    }

    private fun getWeatherDataFlowFrom(locationWeatherDataFlow: Flow<StatefulData<LocationWeatherData>>) =
        locationWeatherDataFlow.mapToFlow().map { it?.weatherData }

    // Lazy delegates capture plotFlow at their first read, so flows already read keep the plot
    // stream that existed then.
    fun setPlotId(plotId: Int) {
        this.plotId = plotId
        // Picks the first plot with a matching id; emits null if the list is null or holds no such
        // plot.
        plotFlow =
            farmPlotsUseCase.getPlots().mapToFlow().map { plots -> plots?.firstOrNull { it.id == plotId } }
    }

    // Deletes by the stored id, so it does not wait for the plot flow to emit.
    suspend fun deletePlot() {
        this.plotId?.let { farmPlotsUseCase.deletePlot(it) }
    }

    fun loadPlots() = farmPlotsUseCase.loadPlots()

    // Uses only the first plot emission; null when that emission has no matching plot.
    suspend fun getPlotLocation(): Location? =
        plotFlow.firstOrNull()?.let {
            Location.get(
                name = it.name,
                coordinate = it.coordinates,
                countryCode = "",
                placeId = ""
            )
        }

    // The selected location is set before navigating; if no plot is found, nothing happens.
    suspend fun showFullForecast(fragment: Fragment) {
        getPlotLocation()?.let {
            selectedLocationUseCase.setLocation(it)
            openForecastActionExecutor.execute(fragment, navOptions = NavigationUtils.slideFromLeftNavOptions)
        }
    }

    // Checks only the first activities emission, so it returns false when that emission is null or
    // has no activity with this id.
    suspend fun isActivityIdValid(activityId: String) =
        activitiesDataFlow.firstOrNull()?.activities?.any { it.id == activityId } ?: false

    // Treats the first daily forecast point as today. With a plot and that point it builds four
    // models: the plot's vapor, then wind, rain accumulation and humidity from the point;
    // otherwise the same four, in the same order, as dash placeholders.
    internal fun createTodayParameterUIModels(plot: FarmPlot?, weatherData: WeatherData?): List<ParameterUIModel> {
        val todayForecastPoint = weatherData?.daily?.firstOrNull()
        return if (plot != null && todayForecastPoint != null) mutableListOf<ParameterUIModel>().apply {
            add(createVaporParameterUIModel(plot.vapor))
            addAll(
                weatherDataTypes.map {
                    ParameterUIModel.getMeasurementParameterUIModel(
                        todayForecastPoint,
                        it,
                        appContextProvider.appContext
                    )
                }
            )
        } else createEmptyTodayParameterUIModels()
    }

    // Placeholder list in the same order as the real one, with "-" in both value fields.
    private fun createEmptyTodayParameterUIModels() =
        mutableListOf<ParameterUIModel>().apply {
            add(createVaporParameterUIModel())
            addAll(
                weatherDataTypes.map {
                    ParameterUIModel.getWeatherDataTypeParameterUIModel(
                        it,
                        "-",
                        "-",
                        appContextProvider.appContext
                    )
                }
            )
        }

    // The same formatted measurement fills both value fields; with no measurement both read "-".
    private fun createVaporParameterUIModel(vapor: HYPMeasurement? = null): ParameterUIModel {
        val format = vapor?.let { HYPMeasurementFormatter.format(it, context = appContextProvider.appContext) } ?: "-"

        return ParameterUIModel(
            getString(R.string.supplant_vapor),
            format,
            format,
            R.drawable.ic_vapor
        )
    }

    private fun getString(stringResource: Int) = appContextProvider.appContext.getString(stringResource)

    // Turns the LiveData of alerts for the plot's coordinates into a Flow and unwraps it with
    // mapToFlow; with no plot, a single null is emitted.
    internal fun getSevereWeatherAlertsFor(plot: FarmPlot?): Flow<List<SevereWeatherAlert>?> =
        if (plot != null)
            severeWeatherAlertsUseCase
                .getSevereWeatherAlertsFor(plot.coordinates)
                .asFlow()
                .mapToFlow()
                .map { it }
        else
            flowOf(null)

    // The first two alerts are shown on their own; beyond three, the rest are grouped into one entry.
    internal suspend fun createSevereWeatherEventUIModels(severeWeatherAlerts: List<SevereWeatherAlert>?): List<SevereWeatherEventUIModel>? {
        // A null input stays null and an empty list stays empty; otherwise the list is built on
        // the default dispatcher.
        return (severeWeatherAlerts?.let {
            if (it.isEmpty()) emptyList()
            else withContext(defaultDispatcher) {
                mutableListOf<SevereWeatherEventUIModel>().apply {
                    it.take(2)
                        .map(::toSevereWeatherEventUIModel)
                        .let(::addAll)
                    // With exactly three alerts, the third gets its own entry rather than a group.
                    if (it.size == 3) add(it.last().run(::toSevereWeatherEventUIModel))
                    else if (it.size > 3) {
                        // Example: five alerts give two single entries plus one group holding the
                        // last three, with 3 in its title.
                        val remainingAlertsCount = it.size - 2

                        add(
                            SevereWeatherEventUIModel(
                                R.drawable.ic_multiple_swa,
                                appContextProvider.appContext.getString(
                                    R.string.alerts_moresevereweatheralerts_format,
                                    remainingAlertsCount
                                ),
                                it.takeLast(remainingAlertsCount)
                            )
                        )
                    }
                }
            }
        })
    }

    internal fun createFarmPlotDetailsHeaderUIModel(plot: FarmPlot?) =
        plot?.let {
            FarmPlotDetailsHeaderUIModel(
                it.name,
                createPlotSummary(it),
                it.cropMetadata.color,
                it.cropMetadata.icon
            )
        }

    // The area is rounded to the nearest whole number, so 12.6 becomes 13 in the size text; a
    // non-null stage follows it after a space, the ∙ character and a space.
    private fun createPlotSummary(plot: FarmPlot): String {
        val plotSize = plot.area.value.roundToInt()

        return StringBuilder(appContextProvider.appContext.getString(R.string.supplant_plot_size_format, plotSize)).apply {
            plot.stage?.let { append(" \u2219 $it") }
        }.toString()
    }

    // Runs on the default dispatcher; null data gives the two placeholder models.
    internal suspend fun createActivityUIModels(activitiesData: ActivitiesData?): List<ActivityUIModel> =
        withContext(defaultDispatcher) {
            if (activitiesData == null) return@withContext createEmptyActivityUIModels()

            // One timestamp is shared by every activity, so all models are built against the same
            // moment.
            val timeOfActivities = Date()
            val activityUIModels = activitiesData.activities.map { it.id }.map {
                // Builds run concurrently; awaitAll keeps the activity order, and filterNotNull
                // drops any activity the builder returns null for.
                async {
                    activityUIModelBuilder.buildFor(
                        it,
                        timeOfActivities,
                        activitiesData,
                        locationWeatherDataFlow,
                        false
                    )
                }
            }
            activityUIModels.awaitAll().filterNotNull()
        }

    // Two placeholders with ids "0" and "1" from the repeat index, using the loading color for
    // both color fields.
    internal fun createEmptyActivityUIModels(): List<ActivityUIModel> {
        val color = getColor(R.color.colorActivitiesCardLoading)

        return mutableListOf<ActivityUIModel>().apply {
            repeat(2) {
                add(
                    ActivityUIModel(
                        it.toString(),
                        "-",
                        null,
                        "-",
                        "-",
                        color,
                        color,
                        NextMostSignificantDateLabel("-", "-"),
                        false
                    )
                )
            }
        }
    }

    // A null theme resolves the color without theme attributes.
    private fun getColor(colorResource: Int) =
        ResourcesCompat.getColor(appContextProvider.appContext.resources, colorResource, null)

    // A null plot gives a single null, which createActivityUIModels turns into placeholders.
    internal fun getActivitiesDataFlowFor(plot: FarmPlot?) =
        plot?.let {
            locationDataUseCase
                .loadActivitiesData(Location.get(name = plot.name, coordinate = plot.coordinates, countryCode = "", placeId = ""))
                .asFlow()
                .mapToFlow().map { it?.activitiesData }
        } ?: flowOf(null)

    // A null plot gives a single Loading state rather than null, keeping the StatefulData element
    // type of the stream.
    internal fun getLocationWeatherDataFlowFor(plot: FarmPlot?) =
        plot?.let {
            locationDataUseCase
                .loadWeatherData(
                    Location.get(name = plot.name, coordinate = plot.coordinates, countryCode = "", placeId = ""),
                    "weather for farm plot details"
                )
                .asFlow()
        } ?: flowOf(StatefulData.Loading())

    // The icon comes from the alert's severity, a null event type becomes an empty title, and the
    // entry holds only this alert.
    internal fun toSevereWeatherEventUIModel(severeWeatherAlert: SevereWeatherAlert) =
        SevereWeatherEventUIModel(
            severeWeatherAlert.severity.badgeImageResource,
            severeWeatherAlert.eventType.orEmpty(),
            listOf(severeWeatherAlert)
        )
}
