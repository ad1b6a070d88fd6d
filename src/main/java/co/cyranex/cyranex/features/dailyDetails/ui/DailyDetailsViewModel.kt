/*
 * Holds the state for a screen that shows one day's forecast details for one location. The host
 * calls extractArguments first, then loadWeatherData and setCurrentDate, which fill
 * locationWeatherLiveData and currentDateLiveData. Three mediators watch both of these. On each
 * change from either one, they launch a coroutine that derives the day's daily point, hourly card
 * items or time-of-day points, each through its own conflated executor. Further outputs are mapped
 * from these: parameter rows from the daily point, the browsable day list from the weather data,
 * and a track button state combined from connectivity and saved tracker alerts.
 */
package co.cyranex.cyranex.features.dailyDetails.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.features.toolbars.browsableToolbar.domain.BrowsableDate
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.ads.ui.ISessionInterstitialAdInvoker
import co.cyranex.cyranex.services.alerts.domain.IAlertsUseCase
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.tryGetLocationWeatherData
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.CoroutineConflatedExecutor
import co.cyranex.cyranex.utils.map
import co.cyranex.cyranex.utils.getStartOfDay
import co.cyranex.cyranex.utils.extensions.UnknownStatefulLiveDataMapException
import co.cyranex.cyranex.utils.extensions.isSunriseOrSunsetPoint
import co.cyranex.cyranex.utils.extensions.isSunrisePoint
import co.cyranex.cyranex.utils.extensions.isSunsetPoint
import co.cyranex.cyranex.views.hourlySummaryCard.HourlyCardItemUIModel
import co.cyranex.cyranex.views.hourlySummaryCard.HourlySummaryCardUtils
import co.cyranex.cyranex.views.timeOfDayView.ITimeOfDayCalculator
import co.cyranex.cyranex.views.timeOfDayView.MeasurementsForTimeOfDay
import co.cyranex.cyranex.views.timeOfDayView.TimeOfDayPoint
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.addDays
import co.cyranex.core.extensions.convertToDateOnly
import co.cyranex.core.extensions.equalsByDate
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.models.enterpriseApi.hoursOfDay
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.statefulLiveData.core.mutableLiveDataOf
import co.cyranex.statefulLiveData.core.putValue
import co.cyranex.statefulLiveData.core.StatefulData
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * The order of this list sets the order of the daily parameter rows, both filled and placeholder.
 * The accumulation row is the rain accumulation the daily call brings, and the sun and moon row
 * the moon phase, the one daily value shown as text.
 */
private val DAILY_PARAMETER_WEATHER_TYPES = listOf(
    WeatherDataType.FeelsLike,
    WeatherDataType.Dewpoint,
    WeatherDataType.Humidity,
    WeatherDataType.Wind,
    WeatherDataType.Precipitation,
    WeatherDataType.RainAccumulation,
    WeatherDataType.MoonPhase,
)

/**
 * The derived outputs stay null until both a date and weather data have arrived. The track button
 * lambda reads the lateinit requiredLocation, so extractArguments must succeed before that lambda
 * first runs.
 */
internal class DailyDetailsViewModel(
    private val locationDataUseCase: ILocationDataUseCase,
    internal val appContextProvider: IAppContextProvider,
    private val alertsUseCase: IAlertsUseCase,
    private val timeOfDayCalculator: ITimeOfDayCalculator,
    premiumUseCase: IPremiumUseCase,
    val sessionInterstitialAdInvoker: ISessionInterstitialAdInvoker,
    private val connectivityUseCase: IConnectivityUseCase
): ViewModel() {

    //region fields
    private val currentDateHourlyCardItemUIModelsCoroutineConflatedExecutor = CoroutineConflatedExecutor()
    // Each derived output has its own executor, so the work for one output is conflated separately
    // from the others.
    private val currentDateTimeOfDayPointsCoroutineConflatedExecutor = CoroutineConflatedExecutor()
    private val currentDateDailyPointCoroutineConflatedExecutor = CoroutineConflatedExecutor()

    // Fed only by the source added in loadWeatherData, so it stays empty until that call.
    private val locationWeatherLiveData = MediatorLiveData<StatefulData<LocationWeatherData>>()
    // Holds start-of-day dates only, because setCurrentDate normalises every value before storing
    // it.
    private val currentDateLiveData = MutableLiveData<Date>()


    // Starts at MinMaxValue.DEFAULT and changes only through setSelectedMinMaxValue.
    private val mutableDailyParametersMinMaxValue = mutableLiveDataOf(MinMaxValue.DEFAULT)
    // Recomputed when either the day or the premium state changes, each time reading the other
    // one's latest value.
    val shouldShowHourlyPremiumHint = MediatorLiveData<Boolean>().apply {
        addSource(currentDateLiveData) {
            updateShouldShowHourlyPremiumHint(it, premiumUseCase.arePremiumFeaturesEnabled.value)
        }
        addSource(premiumUseCase.arePremiumFeaturesEnabled) {
            updateShouldShowHourlyPremiumHint(currentDateLiveData.value, it)
        }
    }

    // Null when the date or the weather is missing, when loading has no data yet, on error, or
    // when no daily entry falls on the day.
    val currentDailyPoint = MediatorLiveData<HYPDailyForecastPoint?>().apply {
        addSource(currentDateLiveData) {
            getDailyPoint(it, locationWeatherLiveData.value)
        }
        addSource(locationWeatherLiveData) {
            getDailyPoint(currentDateLiveData .value, it)
        }
    }
    val currentHourlyCardItemUIModels = MediatorLiveData<List<HourlyCardItemUIModel>?>().apply {
        addSource(currentDateLiveData) {
            getHourlyCardItemUIModels(it, locationWeatherLiveData.value)
        }
        addSource(locationWeatherLiveData) {
            getHourlyCardItemUIModels(currentDateLiveData.value, it)
        }
    }
    val currentTimeOfDayPoints = MediatorLiveData<List<TimeOfDayPoint>?>().apply {
        addSource(currentDateLiveData) {
            getTimeOfDayPoints(it, locationWeatherLiveData.value)
        }
        addSource(locationWeatherLiveData) {
            getTimeOfDayPoints(currentDateLiveData.value, it)
        }
    }

    // Mapped in viewModelScope by getBrowsableDaysStatefulData, which keeps the Success, Loading
    // or Error state of the weather data.
    val browsableDays = locationWeatherLiveData.map(viewModelScope, ::getBrowsableDaysStatefulData)
    val dailyParametersMinMaxValue: LiveData<MinMaxValue> = mutableDailyParametersMinMaxValue
    // Re-derived on every daily point change. Both branches map DAILY_PARAMETER_WEATHER_TYPES, so
    // the list always has seven rows.
    val currentDailyParameterUIModels = currentDailyPoint.map(viewModelScope, ::createDailyParameterUIModels)
    // Built during construction, but the combine lambda reads requiredLocation only when it runs.
    val currentTrackButtonUIModel = createCurrentTrackButtonUIModelLiveData()
    // True only with at least 24 hourly items, and null counts as zero. For example, a day with 23
    // items hides the hourly section.
    val shouldShowHourlyInformation = currentHourlyCardItemUIModels.map {
        (it?.count() ?: 0) >= 24
    }

    // Set by extractArguments without its time part; reading it before that call succeeds throws.
    lateinit var initialRequiredDate: Date
    lateinit var requiredLocation: Location
    //endregion

    //region setup
    fun extractArguments(arguments: Bundle?): Boolean {
        // Returns false for null arguments, for a missing "time" or "location" key, or for a null
        // location.
        if (arguments == null) return false

        return if (arguments.containsKey("time") && arguments.containsKey("location")) {
            // The "time" argument is read as epoch milliseconds and cut down to its date.
            initialRequiredDate = Date(arguments.getLong("time")).convertToDateOnly()
            // On a null location the method returns false after initialRequiredDate has already
            // been assigned.
            requiredLocation = arguments.getParcelable<Location>("location") ?: return false
            true
        } else {
            false
        }
    }

    fun setSelectedMinMaxValue(selectedMinMaxValue: MinMaxValue) {
        mutableDailyParametersMinMaxValue.putValue(selectedMinMaxValue)
    }
    //endregion

    //region premium
    private fun updateShouldShowHourlyPremiumHint(
        date: Date?, arePremiumFeaturesEnabledStatefulData: StatefulData<Boolean>?
    ) {
        // With no day chosen yet, the hint shows.
        if (date == null) {
            shouldShowHourlyPremiumHint.putValue(true)
            return
        }

        // Only a Success holding true counts as premium; loading, error or a missing value all
        // count as not premium.
        val arePremiumFeaturesEnabled =
            arePremiumFeaturesEnabledStatefulData is StatefulData.Success &&
                (arePremiumFeaturesEnabledStatefulData.data == true)

        if (arePremiumFeaturesEnabled) {
            shouldShowHourlyPremiumHint.putValue(false)
            return
        }

        // Both sides are date only. Example: with a limit of 3 and today the 10th, the last free
        // day is the 13th, so the hint shows for the 14th onward.
        val furthestDateAvailable = SystemDate.now()
            .addDays(RemoteConfigManager.config.maxDaysAheadDetailsNoPremium.toInt())
            .convertToDateOnly()

        val curDate = date.convertToDateOnly()

        shouldShowHourlyPremiumHint.putValue(curDate > furthestDateAvailable)
    }

    fun invokeHourlyDetailsPremiumHint(fragment: Fragment) {
        // Records the click event before running the deep-link action that the remote config
        // names.
        Tracked.HourlyCard.Events.DailyDetailsPremiumCTAClicked().track()
        ActionInvoker.invoke(RemoteConfigManager.config.iapModalDeepLinkExperiment, fragment)
    }
    //endregion

    //region hourly cards
    private fun getHourlyCardItemUIModels(
        date: Date?,
        locationWeatherStatefulData: StatefulData<LocationWeatherData>?
    ) {
        // Fire-and-forget: any failure inside, including the IllegalStateException for an unknown
        // state, is caught below and logged. The previous card list then stays in place.
        viewModelScope.launchAndForget {
            try {
                currentDateHourlyCardItemUIModelsCoroutineConflatedExecutor.conflate {
                    // A missing date or missing weather clears the cards.
                    if (locationWeatherStatefulData == null || date == null) {
                        currentHourlyCardItemUIModels.putValue(null)
                    } else when (locationWeatherStatefulData) {
                        is StatefulData.Success -> {
                            val hourlyCardItemUIModels = createHourlyCardItemUIModels(
                                date, locationWeatherStatefulData.data
                            )
                            // The cards come from background work, so a result from a coroutine
                            // that is no longer active is dropped instead of published.
                            if (!isActive) {
                                return@conflate
                            }
                            currentHourlyCardItemUIModels.putValue(hourlyCardItemUIModels)
                        }
                        is StatefulData.Loading -> {
                            // While loading, any data the Loading state already carries is used so
                            // the cards keep showing; without it they clear to null.
                            val locationWeatherData =
                                locationWeatherStatefulData
                                    .tryGetLocationWeatherData()
                            val hourlyCardItemUIModels = if (locationWeatherData != null)
                                createHourlyCardItemUIModels(date, locationWeatherData)
                            else null
                            currentHourlyCardItemUIModels.putValue(hourlyCardItemUIModels)
                        }
                        is StatefulData.Error -> {
                            currentHourlyCardItemUIModels.putValue(null)
                        }
                        else -> {
                            throw IllegalStateException()
                        }
                    }
                }
            } catch (e: Throwable) {
                LoggerFactory.get.error(
                    "DailyDetailsViewModel",
                    "Failed to create hourly card item UI models - $e"
                )
            }
        }
    }

    private suspend fun createHourlyCardItemUIModels(
        date: Date,
        locationWeatherData: LocationWeatherData
    ) = withContext(Dispatchers.Default) {
        // Runs on Dispatchers.Default and maps each hourly point that hoursOfDay returns for the
        // date into a card item. No item is marked as the realtime point, and sunrise or sunset
        // points get the smaller text.
        val appContext = appContextProvider.appContext
        locationWeatherData
            .weatherData
            .hourly
            .hoursOfDay(date)
            .map {
                HourlyCardItemUIModel(
                    observationTime = HourlySummaryCardUtils.getObservationTime(it),
                    isRealtimePoint = false,
                    isSunrisePoint = it.isSunrisePoint(),
                    isSunsetPoint = it.isSunsetPoint(),
                    weatherCodeImageResource = it.weatherCodeImage,
                    probabilityOfPrecipitation = it.precipitationProbability,
                    value = HourlySummaryCardUtils.getHourlyItemValue(it, appContext),
                    useSmallerTextSize = it.isSunriseOrSunsetPoint()
                )
            }
    }
    //endregion

    //region time of day
    private fun getTimeOfDayPoints(
        date: Date?,
        locationWeatherStatefulData: StatefulData<LocationWeatherData>?
    ) {
        // Follows the same flow as the hourly cards but publishes to currentTimeOfDayPoints, with
        // its own executor and log message.
        viewModelScope.launchAndForget {
            try {
                currentDateTimeOfDayPointsCoroutineConflatedExecutor.conflate {
                    if (locationWeatherStatefulData == null || date == null) {
                        currentTimeOfDayPoints.putValue(null)
                    } else when (locationWeatherStatefulData) {
                        is StatefulData.Success -> {
                            // Unlike the hourly cards, this calculation is not moved to
                            // Dispatchers.Default here; it runs in whatever context the calculator
                            // uses.
                            val points = createTimeOfDayPoints(date, locationWeatherStatefulData.data)
                            if (!isActive) {
                                return@conflate
                            }
                            currentTimeOfDayPoints.putValue(points)
                        }
                        is StatefulData.Loading -> {
                            val locationWeatherData =
                                locationWeatherStatefulData
                                    .tryGetLocationWeatherData()
                            val points = if (locationWeatherData != null)
                                createTimeOfDayPoints(date, locationWeatherData)
                            else null
                            currentTimeOfDayPoints.putValue(points)
                        }
                        is StatefulData.Error -> {
                            currentTimeOfDayPoints.putValue(null)
                        }
                        else -> {
                            throw IllegalStateException()
                        }
                    }
                }
            } catch (e: Throwable) {
                LoggerFactory.get.error(
                    "DailyDetailsViewModel",
                    "Failed to create time of day points - $e"
                )
            }
        }
    }

    // Asks the calculator for four times of day, built from the day's hourly measurements and the
    // date itself.
    private suspend fun createTimeOfDayPoints(
        date: Date,
        locationWeatherData: LocationWeatherData
    ) = timeOfDayCalculator.calculateTimesOfDayFor(
        getMeasurementsPointsForTimeOfDay(date, locationWeatherData),
        timesOfDayAmount = 4,
        date,
    )

    private suspend fun getMeasurementsPointsForTimeOfDay(
        date: Date,
        locationWeatherData: LocationWeatherData
    ): List<MeasurementsForTimeOfDay> {
        // Keeps only observation time, weather code, temperature and precipitation chance from
        // each of the day's hourly points.
        return locationWeatherData
            .weatherData
            .hourly
            .hoursOfDay(date)
            .map {
                MeasurementsForTimeOfDay(
                    observationTime = it.observationTime,
                    weatherCode = it.weatherCode,
                    temperature = it.temperature,
                    precipitationProbability = it.precipitationProbability,
                )
            }
    }
    //endregion

    //region daily point
    private fun getDailyPoint(
        date: Date?,
        locationWeatherStatefulData: StatefulData<LocationWeatherData>?
    ) {
        // Follows the same pattern as the hourly cards, but this when has no else branch, so no
        // exception is thrown for an unlisted state.
        viewModelScope.launchAndForget {
            try {
                currentDateDailyPointCoroutineConflatedExecutor.conflate {
                    if (date == null || locationWeatherStatefulData == null) {
                        currentDailyPoint.putValue(null)
                    } else when (locationWeatherStatefulData) {
                        is StatefulData.Success -> {
                            val dailyForecastPoint = createDailyPoint(
                                date,
                                locationWeatherStatefulData.data
                            )
                            if (!isActive) {
                                return@conflate
                            }
                            currentDailyPoint.putValue(dailyForecastPoint)
                        }
                        is StatefulData.Loading -> {
                            val locationWeatherData =
                                locationWeatherStatefulData
                                    .tryGetLocationWeatherData()
                            val dailyForecastPoint = if (locationWeatherData != null)
                                createDailyPoint(date, locationWeatherData)
                            else null
                            currentDailyPoint.putValue(dailyForecastPoint)
                        }
                        is StatefulData.Error -> {
                            currentDailyPoint.putValue(null)
                        }
                    }
                }
            } catch (e: Throwable) {
                LoggerFactory.get.error(
                    "DailyDetailsViewModel",
                    "Failed to create daily point - $e"
                )
            }
        }
    }
    //endregion

    //region weather data
    fun loadWeatherData() {
        // Every emission from the use case is forwarded unchanged and reaches all three mediators
        // and browsableDays. This reads requiredLocation, so extractArguments must have succeeded
        // first.
        locationWeatherLiveData.addSource(
            locationDataUseCase.loadWeatherData(requiredLocation, "weather for daily details")
        ) {
            locationWeatherLiveData.putValue(it)
        }
    }
    //endregion

    //region current date
    fun setCurrentDate(date: Date) {
        // Truncated to the start of the day so that date-only comparisons downstream match.
        currentDateLiveData.putValue(date.getStartOfDay())
    }
    //endregion

    //region tracked locations
    fun addForecastTrackerAlert(date: Date, location: Location) {
        // Delegates to the alerts use case with the full location; disabling needs only the
        // coordinate and name.
        alertsUseCase.addForecastTrackerAlert(date, location)
    }

    fun disableForecastTrackerAlert(date: Date, coordinate: Coordinate, locationName: String) {
        alertsUseCase.disableForecastTrackerAlert(date, coordinate, locationName)
    }
    //endregion

    //region daily points
    private suspend fun createDailyPoint(
        date: Date, locationWeatherData: LocationWeatherData
    ): HYPDailyForecastPoint? = locationWeatherData
        .weatherData
        .daily
        .firstOrNull {
            // Picks the first daily point whose observation time falls on the same date, or null
            // when none does.
            date.equalsByDate(it.observationTime.value)
        }
    //endregion

    //region daily parameters
    private suspend fun createDailyParameterUIModels(
        dailyForecastPoint: HYPDailyForecastPoint?
    ): List<ParameterUIModel> {
        // A null point, such as one for a day past the forecast range, gives placeholder rows
        // instead of an empty list.
        return if (dailyForecastPoint == null) {
            createEmptyDailyParameterUIModels()
        } else {
            // Builds one row per entry of DAILY_PARAMETER_WEATHER_TYPES, in that order.
            DAILY_PARAMETER_WEATHER_TYPES.map { weatherDataType ->
                ParameterUIModel.createFrom(
                    weatherDataType,
                    dailyForecastPoint,
                    appContextProvider.appContext
                )
            }
        }
    }

    private suspend fun createEmptyDailyParameterUIModels(): List<ParameterUIModel> {
        // Placeholder rows pass "-" for both text arguments.
        return DAILY_PARAMETER_WEATHER_TYPES.map { weatherDataType ->
            ParameterUIModel.getWeatherDataTypeParameterUIModel(
                weatherDataType,
                "-",
                "-",
                appContextProvider.appContext
            )
        }
    }
    //endregion

    //region browsable days
    private suspend fun getBrowsableDaysStatefulData(
        locationWeatherStatefulData: StatefulData<LocationWeatherData>
    ): StatefulData<List<BrowsableDate>?> {
        // Error keeps the original throwable. Any other state becomes an error carrying
        // UnknownStatefulLiveDataMapException, so nothing is thrown here.
        return when (locationWeatherStatefulData) {
            is StatefulData.Success -> {
                val locationWeatherData = locationWeatherStatefulData.data
                StatefulData.Success(getDays(locationWeatherData))
            }

            is StatefulData.Loading -> {
                val locationWeatherData = locationWeatherStatefulData
                    .tryGetLocationWeatherData()
                // Loading carries a day list only when the state already holds weather data;
                // otherwise it carries null.
                StatefulData.Loading(tryGetDays(locationWeatherData))
            }

            is StatefulData.Error -> {
                StatefulData.Error(locationWeatherStatefulData.throwable)
            }

            else -> {
                StatefulData.Error(UnknownStatefulLiveDataMapException())
            }
        }
    }

    private suspend fun tryGetDays(
        locationWeatherData: LocationWeatherData?
    ): List<BrowsableDate>? {
        return locationWeatherData?.let {
            getDays(locationWeatherData)
        }
    }

    private suspend fun getDays(
        locationWeatherData: LocationWeatherData
    ): List<BrowsableDate> {
        return createBrowsableDateFromDaily(locationWeatherData.weatherData.daily)
    }

    private fun createBrowsableDateFromDaily(
        forecastPoints: Array<HYPDailyForecastPoint>
    ): List<BrowsableDate> {
        // Skips daily points whose observation time value is null, so the list can be shorter than
        // the daily array.
        return forecastPoints.mapNotNull {
            it.observationTime.value
                ?.let(BrowsableDate.Companion::create)
        }
    }
    //endregion

    //region tracker
    private fun createCurrentTrackButtonUIModelLiveData(): LiveData<TrackButtonUIModel> {
        // Emits only after each of the three flows has emitted at least once, so no button state
        // appears before a date is set. The mapping runs on Dispatchers.Default.
        return combine(
            connectivityUseCase.connectivityState,
            alertsUseCase.getForecastTrackerAlertDescriptors(),
            currentDateLiveData.asFlow(),
        ) { connectivityStatus, forecastTrackerAlertDescriptors, currentDate  ->
            if (
                connectivityStatus.isOnline &&
                !requiredLocation.locationType.isDeviceLocation
            ) {
                // Shows untrack when any tracker alert matches both the current day and this
                // location's coordinate. For example, an alert for the same coordinate on another
                // day still gives the track option.
                if (
                    forecastTrackerAlertDescriptors.any {
                        it.date.equalsByDate(currentDate) && it.coordinate == requiredLocation.coordinate
                    }
                ) TrackButtonUIModel.untrackUIModel(currentDate!!, requiredLocation)
                else TrackButtonUIModel.trackUIModel(currentDate!!, requiredLocation)
            } else {
                // Hidden when offline or when the location is the device location, whatever alerts
                // exist.
                TrackButtonUIModel.hiddenUIModel()
            }
        }.asLiveData(
            context = Dispatchers.Default
        )
    }
    //endregion
}
