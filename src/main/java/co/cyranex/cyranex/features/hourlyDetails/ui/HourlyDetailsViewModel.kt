/*
 * Builds the state of an hourly weather details screen for one location: a graph of the selected
 * parameter, the measurements for the selected hour, and the days that can be browsed.
 * extractArguments starts everything. It reads the hour, location and optional parameter from the
 * Bundle, starts loading weather, and selects the hour. The loaded weather passes through
 * mediatorLocationWeatherData into three outputs: the graph mediator, which also watches the
 * selected type and the premium flag; the measurements mediator, which also watches the selected
 * hour; and browsableDays. Each output is rebuilt on Dispatchers.Default through its own
 * CoroutineConflatedExecutor, and failures are logged and published as errors.
 */
package co.cyranex.cyranex.features.hourlyDetails.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.features.toolbars.browsableToolbar.domain.BrowsableDate
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.ads.ui.ISessionInterstitialAdInvoker
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.tryGetLocationWeatherData
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.CoroutineConflatedExecutor
import co.cyranex.cyranex.utils.map
import co.cyranex.cyranex.utils.extensions.isNullOrLoading
import co.cyranex.cyranex.utils.extensions.UnknownStatefulLiveDataMapException
import co.cyranex.cyranex.utils.hourlyDetailsUtils.HourlyDetailsUtils
import co.cyranex.cyranex.utils.hourlyGraphUtils.HourlyGraphNoDataException
import co.cyranex.cyranex.utils.hourlyGraphUtils.HourlyGraphUtils
import co.cyranex.cyranex.views.hourlyGraphView.HourlyGraphUIModel
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.convertToDateAndHourOnly
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.models.publicApi.HYPForecastPoint
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.mutableLiveDataOf
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading
import co.cyranex.statefulLiveData.core.putValue
import kotlinx.coroutines.Dispatchers
import java.util.Date

/**
 * The parameters the screen shows, in the order of their cards; a type opened from elsewhere is
 * selected only if it is one of them.
 */
private val WEATHER_DATA_TYPES = listOf(
    WeatherDataType.Temperature,
    WeatherDataType.FeelsLike,
    WeatherDataType.PrecipitationProbability,
    WeatherDataType.Precipitation,
    WeatherDataType.RainAccumulation,
    WeatherDataType.SnowAccumulation,
    WeatherDataType.Wind,
    WeatherDataType.Humidity,
    WeatherDataType.Dewpoint,
    WeatherDataType.UV,
    WeatherDataType.Pressure,
    WeatherDataType.Visibility,
    WeatherDataType.Clouds,
)
/**
 * Used when no parameter, or one outside WEATHER_DATA_TYPES, is passed in the arguments.
 */
private val DEFAULT_WEATHER_DATA_TYPE = WeatherDataType.Temperature

/**
 * Its outputs stay empty until extractArguments succeeds, because only that call attaches a
 * weather source.
 */
class HourlyDetailsViewModel(
    private val locationDataUseCase: ILocationDataUseCase,
    private val appContextProvider: IAppContextProvider,
    premiumUseCase: IPremiumUseCase,
    val sessionInterstitialAdInvoker: ISessionInterstitialAdInvoker,
) : ViewModel() {

    /**
     * The LiveData returned by the last load; it is kept so it can be detached when another
     * location is loaded, and so its state can be checked before a refresh.
     */
    private var locationWeatherDataSource: LiveData<StatefulData<LocationWeatherData>>? = null
    private var selectedLocation: Location? = null
    /**
     * Placeholder cards for every parameter, built once, on first use, and reused while real
     * measurements are loading or missing.
     */
    private val emptyStateWeatherTypeMeasurementsLazy by lazy {
        HourlyDetailsUtils.createEmptyStateWeatherTypeMeasurements(
            WEATHER_DATA_TYPES, appContextProvider.appContext
        )
    }

    /**
     * A StatefulData<Boolean>; it is read as true only when it is a Success holding true.
     */
    val arePremiumFeaturesEnabled = premiumUseCase.arePremiumFeaturesEnabled

    private val currentDateHourlyGraphUIModelCoroutineConflatedExecutor = CoroutineConflatedExecutor()
    private val currentHourWeatherTypeMeasurementsCoroutineConflatedExecutor = CoroutineConflatedExecutor()

    /**
     * Emits each accepted change of selectedWeatherDataType, so the graph is rebuilt for the new
     * parameter.
     */
    private var selectedWeatherDataTypeLiveData = mutableLiveDataOf(DEFAULT_WEATHER_DATA_TYPE)
    /**
     * Relays whichever weather source is attached, so the observers set up below survive a change
     * of location.
     */
    private val mediatorLocationWeatherData = MediatorLiveData<StatefulData<LocationWeatherData>>()

    /**
     * Any of the three inputs changing triggers a rebuild that uses the latest value of the other
     * two; inputs not yet set arrive as null and produce a loading state.
     */
    private val mutableHourlyGraphUIModel = MediatorLiveData<StatefulData<HourlyGraphUIModel>>().apply {
        addSource(selectedWeatherDataTypeLiveData) {
            createHourlyGraphUIModel(
                mediatorLocationWeatherData.value, it, arePremiumFeaturesEnabled.value
            )
        }

        addSource(mediatorLocationWeatherData) {
            createHourlyGraphUIModel(
                it, selectedWeatherDataTypeLiveData.value, arePremiumFeaturesEnabled.value
            )
        }

        addSource(arePremiumFeaturesEnabled) {
            createHourlyGraphUIModel(
                mediatorLocationWeatherData.value, selectedWeatherDataTypeLiveData.value, it
            )
        }
    }

    private val selectedHourDateLiveData = MutableLiveData<Date>()

    /**
     * Recomputed when either the weather data or the selected hour changes.
     */
    private val mutableHourWeatherTypeMeasurements =
        MediatorLiveData<StatefulData<List<WeatherTypeMeasurementUIModel>>>().apply {
            addSource(mediatorLocationWeatherData) {
                createHourWeatherTypeMeasurements(
                    it, selectedHourDateLiveData.value
                )
            }
            addSource(selectedHourDateLiveData) {
                createHourWeatherTypeMeasurements(
                    mediatorLocationWeatherData.value, it
                )
            }
        }

    val hourlyDetailsGraphUIModel: LiveData<StatefulData<HourlyGraphUIModel>> = mutableHourlyGraphUIModel
    val hourWeatherTypeMeasurements: LiveData<StatefulData<List<WeatherTypeMeasurementUIModel>>> =
        mutableHourWeatherTypeMeasurements

    /**
     * Setting a type outside WEATHER_DATA_TYPES is ignored, so both the field and the LiveData
     * keep their previous value.
     */
    var selectedWeatherDataType = DEFAULT_WEATHER_DATA_TYPE
        set(value) {
            if (WEATHER_DATA_TYPES.contains(value)) {
                field = value
                selectedWeatherDataTypeLiveData.putValue(value)
            }
        }

    /**
     * Derived from the same relayed weather data as the graph; the mapping is suspending and runs
     * in viewModelScope.
     */
    val browsableDays =
        mediatorLocationWeatherData.map(viewModelScope) { locationWeatherStatefulData ->
            getBrowsableDaysStatefulData(locationWeatherStatefulData)
        }

    val selectedHourDate: LiveData<Date> = selectedHourDateLiveData

    private fun getEmptyStateWeatherTypeMeasurements() = emptyStateWeatherTypeMeasurementsLazy

    /**
     * An equal Date is skipped, so reselecting the current hour does not rebuild the measurements.
     */
    fun setSelectedHourDate(hourDate: Date) {
        val currentSelectedValue = selectedHourDateLiveData.value
        if (currentSelectedValue != null && currentSelectedValue == hourDate) {
            return
        }

        selectedHourDateLiveData.putValue(hourDate)
    }

    fun invokePremiumTriggerAction(fragment: Fragment) {
        ActionInvoker.invoke(RemoteConfigManager.config.iapModalDeepLinkExperiment, fragment)
    }

    /**
     * Returns false, and loads nothing, when the Bundle is null, when "time" or "location" is
     * missing, or when the location cannot be read. "weatherDataType" is optional.
     */
    fun extractArguments(arguments: Bundle?): Boolean {
        if (arguments == null) {
            return false
        }

        val containsTimestampArgument = arguments.containsKey("time")
        val containsLocationArgument = arguments.containsKey("location")

        if (!containsTimestampArgument || !containsLocationArgument) {
            return false
        }

        // The timestamp is cut down to its hour so that it can equal a forecast point's
        // observation time during the lookup in createHourWeatherTypeMeasurementsSuspend.
        val targetHourDate = Date(arguments.getLong("time")).convertToDateAndHourOnly()
        val location = arguments.getParcelable<Location>("location")
            ?: return false

        val targetWeatherDataType =
            arguments.getSerializable("weatherDataType") as? WeatherDataType

        // The type is applied before loading starts, so the first graph built from the data
        // already uses it.
        if (targetWeatherDataType != null && WEATHER_DATA_TYPES.contains(targetWeatherDataType)) {
            selectedWeatherDataType = targetWeatherDataType
        }

        selectedLocation = location

        // Loading is attached before the hour is selected; either order reaches the same result,
        // because each mediator waits for both inputs.
        getWeatherDataForCoordinate(location)
        setSelectedHourDate(targetHourDate)

        return true
    }

    /**
     * Does nothing when no location has been extracted, or when the current source has no value
     * yet or is still loading. This keeps a refresh from starting while a load is in progress.
     */
    fun tryRefreshLocationWeatherDataIfNeeded() {
        val savedLocation = selectedLocation ?: return

        val locationWeatherData = this.locationWeatherDataSource

        if (locationWeatherData == null || locationWeatherData.value.isNullOrLoading) {
            return
        }

        // Reloads the same location. The LiveData this call returns is not kept or attached.
        locationDataUseCase.loadWeatherData(
            savedLocation,
            "refresh weather for hourly details",
            existingDataReadPolicy = ExistingDataReadPolicy.ReadFromCache
        )
    }

    /**
     * Detaches the previous location's source first, so late emissions for the old location cannot
     * overwrite the new one.
     */
    private fun getWeatherDataForCoordinate(location: Location) {
        if (locationWeatherDataSource != null) {
            mediatorLocationWeatherData.removeSource(locationWeatherDataSource!!)
        }

        locationWeatherDataSource = locationDataUseCase.loadWeatherData(
            location,
            "weather for hourly details",
            existingDataReadPolicy = ExistingDataReadPolicy.ReadFromCache
        )

        val mediatorSource = locationWeatherDataSource!!

        mediatorLocationWeatherData.addSource(mediatorSource) { weatherData ->
            mediatorLocationWeatherData.putValue(weatherData)
        }
    }

    /**
     * Called on the main thread by the mediator; the work moves to Dispatchers.Default. Any
     * exception becomes an error state on the graph instead of propagating.
     */
    private fun createHourlyGraphUIModel(
        locationWeatherData: StatefulData<LocationWeatherData>?,
        weatherDataType: WeatherDataType?,
        arePremiumFeaturesEnabled: StatefulData<Boolean>?
    ) {
        viewModelScope.launchAndForget(Dispatchers.Default) {
            try {
                currentDateHourlyGraphUIModelCoroutineConflatedExecutor.conflate {
                    createHourlyGraphUIModelSuspended(
                        locationWeatherData,
                        weatherDataType,
                        arePremiumFeaturesEnabled
                    )
                }
            } catch (exception: Exception) {
                LoggerFactory.get.error(
                    "HourlyDetailsViewModel",
                    "Error while trying to create hourly graph UI model - $exception"
                )
                mutableHourlyGraphUIModel.putError(exception)
            }
        }
    }

    private suspend fun createHourlyGraphUIModelSuspended(
        locationWeatherData: StatefulData<LocationWeatherData>?,
        weatherDataType: WeatherDataType?,
        arePremiumFeaturesEnabled: StatefulData<Boolean>?
    ) {
        // While any input is missing or loading, the last successful graph is republished as
        // loading, so the screen keeps its graph during a refresh. With no earlier success, the
        // empty-state graph is shown.
        if (locationWeatherData.isNullOrLoading || weatherDataType == null
            || arePremiumFeaturesEnabled.isNullOrLoading
        ) {
            val previousUIModel = mutableHourlyGraphUIModel.value as? StatefulData.Success<HourlyGraphUIModel>
            val uiModel = previousUIModel?.data ?: HourlyGraphUIModel.EMPTY_STATE_DETAILS_GRAPH
            mutableHourlyGraphUIModel.putLoading(uiModel)
            return
        }

        // An Error from the weather source passes its throwable through. Any state that is neither
        // Error nor Success, after the loading check above, is reported as no data.
        if (locationWeatherData is StatefulData.Error) {
            mutableHourlyGraphUIModel.putError(locationWeatherData.throwable)
            return
        } else if (locationWeatherData !is StatefulData.Success) {
            mutableHourlyGraphUIModel.putError(HourlyGraphNoDataException())
            return
        }

        // A premium flag that is not a Success, for example an Error, counts as disabled.
        val areHourlyPremiumFeaturesEnabled = arePremiumFeaturesEnabled is StatefulData.Success
                && arePremiumFeaturesEnabled.data

        val uiModel = HourlyGraphUtils.generateHourlyGraphUIModel(
            locationWeatherData.data,
            weatherDataType,
            areHourlyPremiumFeaturesEnabled,
            true,
            appContextProvider.appContext
        )

        // The generator returns null when it cannot build a graph; this is shown as the same
        // no-data error.
        if (uiModel == null) {
            mutableHourlyGraphUIModel.putError(HourlyGraphNoDataException())
            return
        }

        mutableHourlyGraphUIModel.putData(uiModel)
    }

    /**
     * Mirrors createHourlyGraphUIModel for the measurement cards, using its own conflated executor
     * so the two computations do not hold each other up.
     */
    private fun createHourWeatherTypeMeasurements(
        statefulLocationWeatherData: StatefulData<LocationWeatherData>?, selectedHourDate: Date?
    ) {
        viewModelScope.launchAndForget(Dispatchers.Default) {
            try {
                currentHourWeatherTypeMeasurementsCoroutineConflatedExecutor.conflate {
                    createHourWeatherTypeMeasurementsSuspend(
                        statefulLocationWeatherData,
                        selectedHourDate
                    )
                }
            } catch (exception: Exception) {
                LoggerFactory.get.error(
                    "HourlyDetailsViewModel",
                    "Error while trying to create hourly weather type measurements - $exception"
                )

                mutableHourWeatherTypeMeasurements.putError(exception)
            }
        }
    }

    private suspend fun createHourWeatherTypeMeasurementsSuspend(
        statefulLocationWeatherData: StatefulData<LocationWeatherData>?, selectedHourDate: Date?
    ) {
        // Unlike the graph, a Loading source is not stopped here. Cached data carried by the
        // Loading state can still fill the cards below.
        if (statefulLocationWeatherData == null || selectedHourDate == null) {
            mutableHourWeatherTypeMeasurements.putLoading(getEmptyStateWeatherTypeMeasurements())
            return
        } else if (statefulLocationWeatherData is StatefulData.Error) {
            mutableHourWeatherTypeMeasurements.putError(statefulLocationWeatherData.throwable)
            return
        }

        // tryGetLocationWeatherData yields data for Success and, where present, for Loading. The
        // candidate hours are the last 3 historical points followed by every forecast point. A
        // selection of 14:37 becomes 14:00 and matches the first point whose observation time
        // equals 14:00.
        val selectedHourData = statefulLocationWeatherData.tryGetLocationWeatherData()
            ?.weatherData?.let { weatherData ->
                // The last 3 historical hours followed by the forecast hours
                val hourData = ArrayList<HYPForecastPoint>()

                weatherData.historicalHourly?.takeLast(3)?.let {
                    hourData.addAll(it)
                }

                weatherData.hourly?.let {
                    hourData.addAll(it)
                }

                val hourDate = selectedHourDate.convertToDateAndHourOnly()

                hourData.firstOrNull { it.observationTime.value == hourDate }
            }

        // Measurements are built even while loading, so a refresh that has cached data still shows
        // real values.
        val isLoading = statefulLocationWeatherData is StatefulData.Loading

        val weatherTypeMeasurements = tryCreateWeatherTypeMeasurementsUIModels(selectedHourData)

        // Loading shows real measurements or placeholders. Success with a matching hour shows
        // data. Success without a matching hour, for example a time before the 3 historical hours,
        // is reported as no data.
        when {
            isLoading -> mutableHourWeatherTypeMeasurements.putLoading(
                weatherTypeMeasurements ?: getEmptyStateWeatherTypeMeasurements()
            )

            weatherTypeMeasurements != null -> mutableHourWeatherTypeMeasurements.putData(
                weatherTypeMeasurements
            )

            else -> mutableHourWeatherTypeMeasurements.putError(HourlyGraphNoDataException())
        }
    }

    /**
     * Builds one measurement card per entry of WEATHER_DATA_TYPES for the chosen point, or returns
     * null when no point matched.
     */
    private fun tryCreateWeatherTypeMeasurementsUIModels(
        selectedHourData: HYPForecastPoint?
    ): List<WeatherTypeMeasurementUIModel>? {
        if (selectedHourData == null) {
            return null
        }

        return HourlyDetailsUtils.createWeatherTypeMeasurementsUIModelsForPoint(
            WEATHER_DATA_TYPES, selectedHourData, appContextProvider.appContext
        )
    }

    /**
     * Success maps to the list of days. Loading keeps any days derivable from cached data, or
     * null. Error passes its throwable through. Any other state becomes
     * UnknownStatefulLiveDataMapException.
     */
    private suspend fun getBrowsableDaysStatefulData(
        locationWeatherStatefulData: StatefulData<LocationWeatherData>,
    ): StatefulData<List<BrowsableDate>> {
        if (locationWeatherStatefulData is StatefulData.Success) {
            val locationWeatherData = locationWeatherStatefulData.data
            val days = getDays(locationWeatherData)
            return StatefulData.Success(days)
        } else if (locationWeatherStatefulData is StatefulData.Loading) {
            val locationWeatherData = locationWeatherStatefulData.tryGetLocationWeatherData()
            val days = tryGetDays(locationWeatherData)
            return StatefulData.Loading(days)
        } else if (locationWeatherStatefulData is StatefulData.Error) {
            return StatefulData.Error(locationWeatherStatefulData.throwable)
        } else {
            return StatefulData.Error(UnknownStatefulLiveDataMapException())
        }
    }

    private suspend fun tryGetDays(locationWeatherData: LocationWeatherData?): List<BrowsableDate>? {
        return if (locationWeatherData != null) {
            getDays(locationWeatherData)
        } else {
            null
        }
    }

    /**
     * Days come only from the forecast hourly list; the historical hours used for the measurements
     * are not included.
     */
    private suspend fun getDays(locationWeatherData: LocationWeatherData): List<BrowsableDate> {
        return BrowsableDate.createFromHourly(locationWeatherData.weatherData.hourly)
    }
}
