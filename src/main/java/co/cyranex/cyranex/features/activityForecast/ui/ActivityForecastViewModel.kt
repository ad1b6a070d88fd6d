/*
 * Drives an activity forecast screen by turning one activity's state metadata, a location's
 * activity points and weather, the premium status, and the user's chosen date and graph bar into
 * flows of UI models: a day graph, browsable dates, the selected state, weather types and the next
 * most significant date. setActivityId and setLocation must both run before any lazy flow property
 * is first read, because those flows are built from lateinit fields on first access. The graph
 * follows the selected date, while the state, weather and next-date models follow the selected
 * bar. Heavy steps run on defaultDispatcher. A separate path pushes activity points into
 * nextMostSignificantDateBuilder, and the next-date model later queries that builder for each
 * selected bar.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import androidx.annotation.ColorInt
import androidx.annotation.WorkerThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.features.activityForecast.domain.ActivityData
import co.cyranex.cyranex.features.activityForecast.domain.ICompleteDaysActivityPointsBuilder
import co.cyranex.cyranex.features.activityForecast.domain.IWeatherBasedActivityForecastDatesBuilder
import co.cyranex.cyranex.features.activityForecast.ui.uiModels.ActivityForecastActivityUIModel
import co.cyranex.cyranex.features.activityForecast.ui.uiModels.ActivityForecastGraphUIModel
import co.cyranex.cyranex.features.activityForecast.ui.uiModels.ActivityForecastNextMostSignificantDateUIModel
import co.cyranex.cyranex.features.activityForecast.ui.uiModels.ActivityForecastStateUIModel
import co.cyranex.cyranex.features.activityForecast.ui.uiModels.WeatherDataTypeUIModel
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.features.toolbars.browsableToolbar.domain.BrowsableDate
import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.activities.domain.ActivityState
import co.cyranex.cyranex.services.activities.domain.IActivitiesUseCase
import co.cyranex.cyranex.services.activities.domain.getStateColor
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.asStatefulFlow
import co.cyranex.core.color.changeOpacity
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.convertToDateOnly
import co.cyranex.core.extensions.equalsByDate
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

/**
 * Every withContext and launchAndForget call in this class uses defaultDispatcher, which defaults
 * to Dispatchers.Default and can be replaced through the constructor.
 */
class ActivityForecastViewModel(
    private val activitiesUseCase: IActivitiesUseCase,
    private val locationDataUseCase: ILocationDataUseCase,
    private val activityForecastGraphDataSetBuilder: IActivityForecastGraphDataSetBuilder,
    private val appContextProvider: IAppContextProvider,
    premiumUseCase: IPremiumUseCase,
    internal val nextMostSignificantDateBuilder: INextMostSignificantDateBuilder,
    private val weatherDataTypeUIModelsBuilder: IWeatherDataTypeUIModelsBuilder,
    internal val weatherBasedActivityForecastDatesBuilder: IWeatherBasedActivityForecastDatesBuilder,
    internal val completeDaysActivityPointsBuilder: ICompleteDaysActivityPointsBuilder,
    private val nextMostSignificantDateLabelBuilder: INextMostSignificantDateLabelBuilder,
    private val connectivityUseCase: IConnectivityUseCase,
    internal val defaultDispatcher: CoroutineContext = Dispatchers.Default
) :
    ViewModel() {

    internal lateinit var activityId: String
    /**
     * Started by setActivityId and awaited by the graph, the state lookups and the activity
     * header. They all await the same Deferred, so the metadata is fetched once per id. A null
     * result makes the graph emit null and the other paths stop early.
     */
    internal lateinit var activityAndStateMetadataDeferred: Deferred<ActivityAndStateMetadata?>
    private var location: Location? = null
    /**
     * Bridged from LiveData to a cold flow, so each collector observes it on its own. That
     * includes the graph, the browsable days, the next-date model and every firstOrNull read of
     * browsableDays.
     */
    private val arePremiumFeaturesEnabledFlow: Flow<StatefulData<Boolean>> =
        premiumUseCase.arePremiumFeaturesEnabled.asFlow()
    /**
     * Assigned in setLocation. Reading it before then, for example through
     * weatherDataTypeUIModels, throws UninitializedPropertyAccessException.
     */
    internal lateinit var weatherDataFlow: Flow<StatefulData<LocationWeatherData>>
    private lateinit var activityDataFlow: Flow<ActivityData?>
    private val mutableActivityUIModel = MutableStateFlow(ActivityForecastActivityUIModel())
    /**
     * Pairs the selected date with the bar to preselect, so a single assignment updates both for
     * the graph combine.
     */
    private val mutableSelectedDateAndActivityForecastGraphBarData =
        MutableStateFlow(DateAndActivityForecastGraphBarData())
    /**
     * Starts as null. setGraphSelectedBarData ignores null, so once a bar is set this never
     * returns to null.
     */
    private val graphSelectedBarDataFlow =
        MutableStateFlow<ActivityForecastGraphBarData?>(
            null
        )
    /**
     * Starts at the default selection's date and is then updated only when a graph is built
     * without the premium banner. It is the last freely shown date that the banner reports.
     */
    private var latestFreeForecastDate: Date =
        mutableSelectedDateAndActivityForecastGraphBarData.value.date

    /**
     * The lazy initializer runs on first read, so activityDataFlow must already be set.
     * getGraphUIModelFor reads this property's current value and copies it, so each emission
     * builds on the previous one.
     */
    val graphUIModel: StateFlow<ActivityForecastGraphUIModel?> by lazy { createGraphUIModel() }
    val stateUIModel: Flow<ActivityForecastStateUIModel?> by lazy { createStateUIModel() }
    val activityUIModel = mutableActivityUIModel.asStatefulFlow()
    val browsableDays: Flow<List<BrowsableDate>?> by lazy { createBrowsableDays() }
    val selectedDate: Flow<Date> =
        mutableSelectedDateAndActivityForecastGraphBarData.map { it.date }
    val nextMostSignificantDateUIModel: Flow<ActivityForecastNextMostSignificantDateUIModel?> by lazy { createNextMostSignificantUIModel() }
    val weatherDataTypeUIModels: Flow<List<WeatherDataTypeUIModel>?> by lazy { createWeatherDataTypeUIModels() }

    /**
     * Each online event calls launchNextMostSignificantDateBuilder, which adds another collection
     * of activityDataFlow in viewModelScope. An error ends this subscription without logging.
     */
    fun observeOnChangeToOnlineConnectivity() {
        connectivityUseCase.onChangeToOnlineConnectivityEventBus
            .onEach {
                launchNextMostSignificantDateBuilder()
            }
            .catch {
                // Do nothing
            }
            .launchIn(viewModelScope)
    }

    fun setActivityId(activityId: String) {
        this.activityId = activityId
        // The metadata fetch runs concurrently in viewModelScope. Callers do not wait here; they
        // await the Deferred where they need it.
        activityAndStateMetadataDeferred = viewModelScope.async {
            activitiesUseCase.getActivityAndStateMetaData(activityId)
        }
        viewModelScope.setActivityUIModel()
    }

    fun setLocation(location: Location) {
        this.location = location
        // Must be set before launchNextMostSignificantDateBuilder or any lazy flow that combines
        // activityDataFlow is used.
        activityDataFlow = getActivityDataFlow(location)
        weatherDataFlow = locationDataUseCase.loadWeatherData(location, "weather for activity forecast").asFlow()
    }

    fun setSelectedDate(date: Date, graphFirstSelectedBarData: ActivityForecastGraphBarData? = null) {
        // Passing no bar data stores null, so the graph gets no first selected bar for this date.
        mutableSelectedDateAndActivityForecastGraphBarData.value =
            DateAndActivityForecastGraphBarData(date, graphFirstSelectedBarData)
    }

    fun launchNextMostSignificantDateBuilder() {
        // Each emission of activity data rebuilds the next-most-significant-date data. The
        // collection lasts until viewModelScope is cancelled or an error reaches the empty catch.
        activityDataFlow.onEach {
            buildNextMostSignificantDateDate(activityData = it)
        }.catch {

        }.launchIn(viewModelScope)
    }

    fun setGraphSelectedBarData(activityForecastGraphBarData: ActivityForecastGraphBarData?) {
        // Null is dropped, so a cleared selection keeps the last bar shown in the state, weather
        // and next-date models.
        if (activityForecastGraphBarData == null) return
        graphSelectedBarDataFlow.value = activityForecastGraphBarData
    }

    @WorkerThread
    private suspend fun buildNextMostSignificantDateDate(
        activityData: ActivityData?
    ) {
        withContext(defaultDispatcher) {
            // Waits for the metadata if setActivityId's fetch is still running. The most
            // significant state is looked up by its id in statesMetadata, and a null at any step
            // passes null to the builder.
            val activityAndStateMetadata = activityAndStateMetadataDeferred.await()
            val mostSignificantState = activityAndStateMetadata?.let {
                activityAndStateMetadata.statesMetadata?.get(activityAndStateMetadata.mostSignificantStateId)
            }
            // viewModelScope is passed so the builder can launch its own work there.
            nextMostSignificantDateBuilder.buildFor(
                activityData?.points,
                mostSignificantState,
                viewModelScope
            )
        }
    }

    private fun getActivityDataFlow(location: Location): Flow<ActivityData?> {
        // Each stateful emission from the location's activities data is mapped to nullable
        // ActivityData by the overload that takes the stateful data and this view model.
        return locationDataUseCase.loadActivitiesData(location).asFlow()
            .map { activitiesStatefulData ->
                getActivityDataFlow(activitiesStatefulData, this)
            }
    }

    private fun createStateUIModel(): Flow<ActivityForecastStateUIModel?> {
        // With no selected bar this emits null. A null extended description becomes an empty
        // string.
        return graphSelectedBarDataFlow.map { graphSelectedBarData ->
            graphSelectedBarData?.let {
                ActivityForecastStateUIModel(
                    it.activityState.extendedDescription ?: "",
                    getActivityIconColor(it),
                    getActivityIconBackgroundColor(it)
                )
            }
        }
    }

    private fun createWeatherDataTypeUIModels(): Flow<List<WeatherDataTypeUIModel>?> =
        combine(
            graphSelectedBarDataFlow,
            weatherDataFlow
        ) { graphSelectedBarData, locationForecastWeatherData ->
            weatherDataTypeUIModelsBuilder.buildFor(
                graphSelectedBarData,
                locationForecastWeatherData,
                activityAndStateMetadataDeferred
            )
        }

    private fun createGraphUIModel(): StateFlow<ActivityForecastGraphUIModel?> {
        // Recomputes when the date selection, the activity data or the premium state emits. An
        // exception is logged and then ends the upstream, so the StateFlow keeps its last value.
        // WhileSubscribed stops collecting once the last subscriber leaves.
        return combine(
            mutableSelectedDateAndActivityForecastGraphBarData,
            activityDataFlow,
            arePremiumFeaturesEnabledFlow
        ) { dateAndActivityForecastGraphBarData, activityData, arePremiumFeaturesEnabledStatefulData ->
            getGraphUIModelFor(
                dateAndActivityForecastGraphBarData,
                activityData,
                arePremiumFeaturesEnabledStatefulData
            )

        }.catch { e ->
            LoggerFactory.get.warning("ActivityForecastViewModel", "Failed to create graph UI model - $e")
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            ActivityForecastGraphUIModel()
        )
    }

    @WorkerThread
    private suspend fun getGraphUIModelFor(
        dateAndActivityForecastGraphBarData: DateAndActivityForecastGraphBarData,
        activityData: ActivityData?,
        arePremiumFeaturesEnabledStatefulData: StatefulData<Boolean>
    ): ActivityForecastGraphUIModel? {
        return withContext(defaultDispatcher) {
            val shouldShowPremiumBanner = shouldShowPremiumBannerFor(
                date = dateAndActivityForecastGraphBarData.date,
                arePremiumFeaturesEnabledStatefulData
            )
            // Banner case: the previous graph data set and selection are kept and only the banner
            // fields change. If the current value is null, the result is null.
            if (shouldShowPremiumBanner) {
                return@withContext this@ActivityForecastViewModel.graphUIModel.value?.copy(
                    shouldShowPremiumBanner = true,
                    latestFreeForecastDate = latestFreeForecastDate
                )
            }
            // Missing points or missing metadata make the graph emit null.
            val points = activityData?.points ?: return@withContext null
            val activityAndStateMetadata =
                activityAndStateMetadataDeferred.await() ?: return@withContext null
            val statePercentages = ActivityStatePercentages(activityAndStateMetadata.statesMetadata)
            // Keeps only the points on the selected calendar day. For example, hourly points for
            // three days leave the 24 points of the chosen day.
            val relevantPoints = points.filter { point ->
                point.time.equalsByDate(dateAndActivityForecastGraphBarData.date)
            }
            val graphDataSet = activityForecastGraphDataSetBuilder.build(
                relevantPoints,
                activityAndStateMetadata.statesMetadata,
                statePercentages,
                appContextProvider.appContext.resources
            )

            // Only dates drawn without the banner are recorded, so latestFreeForecastDate stays on
            // the last freely viewed day.
            latestFreeForecastDate = dateAndActivityForecastGraphBarData.date

            return@withContext this@ActivityForecastViewModel.graphUIModel.value?.copy(
                graphDataSet = graphDataSet,
                graphFirstSelectedBarData = dateAndActivityForecastGraphBarData.graphFirstSelectedBarData,
                shouldShowPremiumBanner = false
            )
        }
    }

    // Without premium, dates from the last browsable day on (or when there is none) show the banner
    private suspend fun shouldShowPremiumBannerFor(
        date: Date,
        arePremiumFeaturesEnabledStatefulData: StatefulData<Boolean>
    ): Boolean {
        if (arePremiumFeaturesEnabled(arePremiumFeaturesEnabledStatefulData)) return false
        // firstOrNull starts a fresh collection of browsableDays and waits for its first emission.
        // Dates are compared with exact Date equality. For example, with browsable days D1 to D5,
        // D5 and D6 show the banner while D4 does not.
        val lastBrowsableDay = browsableDays.firstOrNull()?.lastOrNull()?.value
        return date == lastBrowsableDay || lastBrowsableDay == null || date.after(
            lastBrowsableDay
        )
    }

    @ColorInt
    internal fun getActivityIconBackgroundColor(activityForecastGraphBarData: ActivityForecastGraphBarData?): Int =
        getActivityIconColor(activityForecastGraphBarData).changeOpacity(0.1f)

    @ColorInt
    internal fun getActivityIconColor(activityForecastGraphBarData: ActivityForecastGraphBarData?): Int =
        activityForecastGraphBarData?.activityState.getStateColor(appContextProvider.appContext.resources)

    private fun createBrowsableDays(): Flow<List<BrowsableDate>?> {
        return combine(
            activityDataFlow,
            arePremiumFeaturesEnabledFlow
        ) { activityData, arePremiumFeaturesEnabledStatefulData ->
            withContext(defaultDispatcher) {
                // The activity data's points are already complete days. The dates offered then
                // depend on the premium state.
                buildBrowsableDays(activityData, this@ActivityForecastViewModel, arePremiumFeaturesEnabledStatefulData)
            }
        }
    }

    private fun createNextMostSignificantUIModel(): Flow<ActivityForecastNextMostSignificantDateUIModel?> {
        // Emits null when there is no selected bar, no bar time or no most significant state.
        // distinctUntilChanged drops results that are equal to the previous one.
        return combine(
            arePremiumFeaturesEnabledFlow,
            graphSelectedBarDataFlow
        ) { arePremiumFeaturesEnabledStatefulData, activityForecastGraphBarData ->
            withContext(defaultDispatcher) {
                val currentTime = activityForecastGraphBarData?.activityPoint?.time ?: return@withContext null
                val activityAndStateMetadata = activityAndStateMetadataDeferred.await()
                val mostSignificantState = activityAndStateMetadata?.let {
                    activityAndStateMetadata.statesMetadata?.get(activityAndStateMetadata.mostSignificantStateId)
                } ?: return@withContext null
                buildNextMostSignificantUIModelFor(
                    mostSignificantState,
                    nextMostSignificantDateBuilder.getNextMostSignificantDateFor(currentTime),
                    currentTime,
                    arePremiumFeaturesEnabledStatefulData
                )
            }

        }.distinctUntilChanged()
    }

    internal suspend fun buildNextMostSignificantUIModelFor(
        mostSignificantState: ActivityState,
        nextMostSignificantDateGraphBarData: ActivityForecastGraphBarData?,
        currentTime: Date,
        arePremiumFeaturesEnabledStatefulData: StatefulData<Boolean>
    ): ActivityForecastNextMostSignificantDateUIModel {
        val mostSignificantStateColor: Int =
            mostSignificantState.getStateColor(appContextProvider.appContext.resources)
        val nextMostSignificantTime = nextMostSignificantDateGraphBarData?.activityPoint?.time

        // True only when a next time exists and would not show the premium banner. For example, a
        // free user whose next time falls on the last browsable day gets false.
        val nextMostSignificantTimeInAvailableForecast =
            isNextMostSignificantTimeInAvailableForecast(
                nextMostSignificantTime,
                arePremiumFeaturesEnabledStatefulData
            )
        // Reduced to a date-only value, so it can be compared with browsable days and with the
        // next significant date.
        val currentDate = currentTime.convertToDateOnly()
        val nextMostSignificantDateLabel = nextMostSignificantDateLabelBuilder.build(
            mostSignificantState,
            nextMostSignificantTime,
            nextMostSignificantTimeInAvailableForecast,
            currentDate,
            isCurrentDateToday = isToday(currentDate)
        )
        // Compares calendar dates, not times. When there is no next significant bar, the
        // comparison is against null, so the result is false.
        val isSelectedDateNextMostSignificantDate = currentDate == nextMostSignificantDateGraphBarData?.activityPoint?.time?.convertToDateOnly()
        return ActivityForecastNextMostSignificantDateUIModel(
            nextMostSignificantDateLabel,
            mostSignificantStateColor,
            nextMostSignificantDateGraphBarData,
            isSelectedDateNextMostSignificantDate
        )
    }

    private suspend fun isNextMostSignificantTimeInAvailableForecast(
        nextMostSignificantTime: Date?,
        arePremiumFeaturesEnabledStatefulData: StatefulData<Boolean>
    ): Boolean {
        // No next significant time counts as outside the available forecast.
        if (nextMostSignificantTime == null) return false
        return !shouldShowPremiumBannerFor(
            nextMostSignificantTime,
            arePremiumFeaturesEnabledStatefulData
        )
    }

    private suspend fun isToday(date: Date): Boolean {
        // The first browsable day is treated as today. If there are no browsable days, today is
        // null and the result is false.
        val today = browsableDays.firstOrNull()?.firstOrNull()?.value
        return date == today
    }

    internal fun arePremiumFeaturesEnabled(arePremiumFeaturesEnabledStatefulData: StatefulData<Boolean>): Boolean {
        // Success uses its data and Loading uses its loadingData, so a cached value still counts
        // while loading. Any other state counts as not premium.
        val isPremiumUser = when (arePremiumFeaturesEnabledStatefulData) {
            is StatefulData.Success -> arePremiumFeaturesEnabledStatefulData.data
            is StatefulData.Loading -> arePremiumFeaturesEnabledStatefulData.loadingData
            else -> null
        }
        // Only an explicit true enables premium. Null or false, for example Loading with no
        // loadingData, means not premium.
        return isPremiumUser == true
    }

    private fun CoroutineScope.setActivityUIModel() {
        launchAndForget(defaultDispatcher) {
            try {
                val activityAndStateMetadata =
                    activityAndStateMetadataDeferred.await() ?: return@launchAndForget
                mutableActivityUIModel.value = ActivityForecastActivityUIModel(
                    activityAndStateMetadata.activityName,
                    activityAndStateMetadata.iconUrl
                )
            } catch (exception: Throwable) {
                // Cancellation is rethrown nowhere but is not logged either. Only real failures
                // are logged as warnings.
                if (exception !is CancellationException) {
                    LoggerFactory.get.warning(
                        "ActivityForecastViewModel",
                        "Failed to set activity UI model - $exception"
                    )
                }
            }
        }
    }
}
