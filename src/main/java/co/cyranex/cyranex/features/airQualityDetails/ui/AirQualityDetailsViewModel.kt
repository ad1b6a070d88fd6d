/*
 * Builds the state of the air quality details screen: it loads weather for one location, then
 * derives an hourly graph for the selected pollutant, the pollutant readings for the selected
 * hour, and the list of browsable days. All location data passes through a single mediator that
 * the later stages observe, so changing the location only means swapping that mediator's source.
 * The graph is rebuilt whenever the location data, the selected type or the premium status
 * changes. The hour readings are rebuilt whenever the location data or the selected hour changes.
 * Each rebuild runs on Dispatchers.Default through its own CoroutineConflatedExecutor and
 * publishes a StatefulData, so extractArguments must run before any output appears.
 */
package co.cyranex.cyranex.features.airQualityDetails.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.features.hourlyDetails.ui.WeatherTypeMeasurementUIModel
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
import co.cyranex.cyranex.utils.extensions.UnknownStatefulLiveDataMapException
import co.cyranex.cyranex.utils.extensions.isNullOrLoading
import co.cyranex.cyranex.utils.hourlyDetailsUtils.HourlyDetailsUtils
import co.cyranex.cyranex.utils.hourlyGraphUtils.HourlyGraphNoDataException
import co.cyranex.cyranex.utils.hourlyGraphUtils.HourlyGraphUtils
import co.cyranex.cyranex.utils.map
import co.cyranex.cyranex.views.hourlyGraphView.HourlyGraphUIModel
import co.cyranex.core.common.AirQualityLevel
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
import java.util.Date
import kotlinx.coroutines.Dispatchers

/**
 * The air quality index and the pollutants behind it, in the order of their cards.
 */
private val WEATHER_DATA_TYPES = listOf(
    WeatherDataType.AirQuality,
    WeatherDataType.ParticulateMatter25,
    WeatherDataType.ParticulateMatter10,
    WeatherDataType.PollutantO3,
    WeatherDataType.PollutantNO2,
    WeatherDataType.PollutantCO,
    WeatherDataType.PollutantSO2,
)
/**
 * Used both as the backing field's start value and as the live data's first value, so the property
 * and selectedWeatherDataTypeLiveData begin in agreement.
 */
private val DEFAULT_WEATHER_DATA_TYPE = WeatherDataType.AirQuality

class AirQualityDetailsViewModel(
    private val locationDataUseCase: ILocationDataUseCase,
    private val appContextProvider: IAppContextProvider,
    premiumUseCase: IPremiumUseCase,
    val sessionInterstitialAdInvoker: ISessionInterstitialAdInvoker
) : ViewModel() {

    /**
     * Built lazily because it needs the app context. It is built from the same WEATHER_DATA_TYPES
     * list, so the placeholder cards shown while loading match the real cards in count and order.
     */
    private val emptyStateWeatherTypeMeasurements by lazy {
        HourlyDetailsUtils.createEmptyStateWeatherTypeMeasurements(
            WEATHER_DATA_TYPES,
            appContextProvider.appContext
        )
    }

    val arePremiumFeaturesEnabled = premiumUseCase.arePremiumFeaturesEnabled

    /**
     * Graph builds and hour-reading builds each have their own executor, so work for one output is
     * never routed through the other's executor.
     */
    private val currentDateHourlyGraphUIModelCoroutineConflatedExecutor =
        CoroutineConflatedExecutor()
    private val currentHourWeatherTypeMeasurementsCoroutineConflatedExecutor =
        CoroutineConflatedExecutor()

    /**
     * Kept so that it can be detached from mediatorLocationWeatherData when the location changes,
     * and so that tryRefreshLocationWeatherDataIfNeeded can see whether a first load has finished.
     */
    private var locationWeatherDataSource: LiveData<StatefulData<LocationWeatherData>>? = null

    private var selectedWeatherDataTypeLiveData: MutableLiveData<WeatherDataType> = mutableLiveDataOf(
        DEFAULT_WEATHER_DATA_TYPE
    )

    /**
     * Gives consumers a LiveData that stays the same object while the upstream source behind it is
     * replaced.
     */
    private val mediatorLocationWeatherData = MediatorLiveData<StatefulData<LocationWeatherData>>()

    /**
     * Each source passes its own fresh value and reads the other two current values. Any of those
     * may still be null before its first emission, and createHourlyGraphUIModelSuspended treats
     * that case as loading.
     */
    private val mutableHourlyGraphUIModel =
        MediatorLiveData<StatefulData<HourlyGraphUIModel>>().apply {
            addSource(selectedWeatherDataTypeLiveData) {
                createHourlyGraphUIModel(
                    mediatorLocationWeatherData.value,
                    it,
                    arePremiumFeaturesEnabled.value
                )
            }
            addSource(mediatorLocationWeatherData) {
                createHourlyGraphUIModel(
                    it,
                    selectedWeatherDataTypeLiveData.value,
                    arePremiumFeaturesEnabled.value
                )
            }
            addSource(arePremiumFeaturesEnabled) {
                createHourlyGraphUIModel(
                    mediatorLocationWeatherData.value,
                    selectedWeatherDataTypeLiveData.value,
                    it
                )
            }
        }

    private val selectedHourDateLiveData = MutableLiveData<Date>()
    /**
     * Recomputed from the latest location data together with the selected hour, whichever of the
     * two changed.
     */
    private val mutableHourWeatherTypeMeasurements =
        MediatorLiveData<StatefulData<List<WeatherTypeMeasurementUIModel>>>().apply {
            addSource(mediatorLocationWeatherData) {
                createHourWeatherTypeMeasurements(
                    it,
                    selectedHourDateLiveData.value
                )
            }
            addSource(selectedHourDateLiveData) {
                createHourWeatherTypeMeasurements(
                    mediatorLocationWeatherData.value,
                    it
                )
            }
        }
    val hourlyGraphUIModel: LiveData<StatefulData<HourlyGraphUIModel>> = mutableHourlyGraphUIModel
    val hourWeatherTypeMeasurements: LiveData<StatefulData<List<WeatherTypeMeasurementUIModel>>> =
        mutableHourWeatherTypeMeasurements
    /**
     * Values outside WEATHER_DATA_TYPES are ignored, and both the field and the live data keep
     * their old value. For example, assigning a type that is not in the list leaves AirQuality
     * selected.
     */
    var selectedWeatherDataType: WeatherDataType = DEFAULT_WEATHER_DATA_TYPE
        set(value) {
            if (WEATHER_DATA_TYPES.contains(value)) {
                field = value
                selectedWeatherDataTypeLiveData.putValue(value)
            }
        }
    /**
     * Recomputed in viewModelScope each time the mediated location data emits.
     */
    val browsableDays =
        mediatorLocationWeatherData.map(viewModelScope) {
            return@map getBrowsableDaysStatefulData(
                it
            )
        }
    val selectedHourDate: LiveData<Date>
        get() = selectedHourDateLiveData
    /**
     * Written only after a successful build of the hour readings. It holds null when that hour has
     * no air quality value.
     */
    val selectedAirQualityLevel = MutableLiveData<AirQualityLevel?>()

    private var selectedLocation: Location? = null

    /**
     * Returns true only when both "time" and "location" are present and the location parcel is
     * non-null. "weatherDataType" is optional. The type is applied before loading starts, so the
     * first graph build already sees it. The hour is set last.
     */
    fun extractArguments(arguments: Bundle?): Boolean {
        if(arguments == null) {
            return false
        }

        if(arguments.containsKey("time") &&
            arguments.containsKey("location")) {
            // Truncated to date and hour so that it can equal the truncated observation times
            // compared in createHourWeatherTypeMeasurementsSuspend.
            val hourDate =
                Date(arguments.getLong("time")).convertToDateAndHourOnly()
            val location =
                arguments.getParcelable("location") as Location?
                    ?: return false

            val passedWeatherDataType =
                arguments.getSerializable("weatherDataType") as? WeatherDataType
            if(passedWeatherDataType != null && WEATHER_DATA_TYPES.contains(passedWeatherDataType)) {
                selectedWeatherDataType = passedWeatherDataType
            }

            this.selectedLocation = location
            getWeatherDataForCoordinate(location)
            setSelectedHourDate(hourDate)
            return true
        }
        return false
    }

    /**
     * Does nothing without a location, before any load has started, or while the current result is
     * still null or loading. Otherwise it asks the use case to load again, reading existing data
     * from the cache.
     */
    fun tryRefreshLocationWeatherDataIfNeeded() {
        selectedLocation?.also { location ->
            if (locationWeatherDataSource == null || locationWeatherDataSource?.value.isNullOrLoading) {
                return
            }

            locationDataUseCase.loadWeatherData(
                location,
                "refresh weather for air quality details",
                existingDataReadPolicy = ExistingDataReadPolicy.ReadFromCache
            )
        }
    }

    /**
     * Detaches the previous source first, so that only the current location's emissions reach the
     * mediator. The non-null assertion below follows the assignment directly above it.
     */
    private fun getWeatherDataForCoordinate(location: Location) {
        locationWeatherDataSource?.also {
            mediatorLocationWeatherData.removeSource(it)
        }
        locationWeatherDataSource = locationDataUseCase.loadWeatherData(
            location,
            "weather for air quality details",
            existingDataReadPolicy = ExistingDataReadPolicy.ReadFromCache
        )
        mediatorLocationWeatherData.addSource(locationWeatherDataSource!!) {
            this.mediatorLocationWeatherData.putValue(it)
        }
    }

    /**
     * An equal hour is skipped, so re-selecting the same hour does not trigger another rebuild of
     * the readings.
     */
    fun setSelectedHourDate(hourDate: Date) {
        if (selectedHourDateLiveData.value != null && selectedHourDateLiveData.value == hourDate) {
            return
        }

        selectedHourDateLiveData.putValue(hourDate)
    }

    /**
     * Opens whatever premium deep link the remote config currently supplies, in the context of the
     * given fragment.
     */
    fun invokePremiumTriggerAction(fragment: Fragment) {
        ActionInvoker.invoke(RemoteConfigManager.config.iapModalDeepLinkExperiment, fragment)
    }

    /**
     * Receives a snapshot of the three inputs. Any exception from the build is logged and
     * published as the graph's error state.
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
                        locationWeatherData, weatherDataType, arePremiumFeaturesEnabled
                    )
                }
            } catch (ex: Exception) {
                LoggerFactory.get.error(
                    "AirQualityDetailsViewModel",
                    "Error while trying to create hourly graph UI model - $ex"
                )
                mutableHourlyGraphUIModel.putError(ex)
            }
        }
    }

    suspend fun createHourlyGraphUIModelSuspended(
        locationWeatherData: StatefulData<LocationWeatherData>?,
        weatherDataType: WeatherDataType?,
        arePremiumFeaturesEnabled: StatefulData<Boolean>?
    ) {
        // While any input is missing or loading, the last successful graph is kept in the loading
        // state. For example, a refresh after a success shows the old graph instead of the empty
        // one.
        if (locationWeatherData.isNullOrLoading || weatherDataType == null || arePremiumFeaturesEnabled.isNullOrLoading) {
            val graphModel =
                (mutableHourlyGraphUIModel.value as? StatefulData.Success)?.data
                    ?: HourlyGraphUIModel.EMPTY_STATE_DETAILS_GRAPH
            mutableHourlyGraphUIModel.putLoading(graphModel)
            return
        }
        if (locationWeatherData is StatefulData.Error) {
            mutableHourlyGraphUIModel.putError(locationWeatherData.throwable)
            return
        }
        // Once null, Loading and Error have been ruled out, any other StatefulData subtype is
        // reported as missing data.
        if (locationWeatherData !is StatefulData.Success) {
            mutableHourlyGraphUIModel.putError(HourlyGraphNoDataException())
            return
        }

        // The premium flag counts as true only when that state is a Success holding true.
        val aqiGraphUIModel =
            HourlyGraphUtils.generateHourlyGraphUIModel(
                locationWeatherData.data, weatherDataType, arePremiumFeaturesEnabled is StatefulData.Success && arePremiumFeaturesEnabled.data, true,
                appContextProvider.appContext
            )
        // A null model means the data has nothing to draw for this type, and it is reported as
        // missing data.
        if (aqiGraphUIModel == null) {
            mutableHourlyGraphUIModel.putError(HourlyGraphNoDataException())
            return
        }

        mutableHourlyGraphUIModel.putData(aqiGraphUIModel)
    }

    private fun createHourWeatherTypeMeasurements(
        statefulLocationWeatherData: StatefulData<LocationWeatherData>?,
        selectedHourDate: Date?
    ) {
        // Any exception from the build is logged and published as the readings' error state.
        viewModelScope.launchAndForget(Dispatchers.Default) {
            try {
                currentHourWeatherTypeMeasurementsCoroutineConflatedExecutor.conflate {
                    createHourWeatherTypeMeasurementsSuspend(statefulLocationWeatherData, selectedHourDate)
                }
            } catch (ex: Exception) {
                LoggerFactory.get.error(
                    "AirQualityDetailsViewModel",
                    "Error while trying to create hourly weather type measurements - $ex"
                )
                mutableHourWeatherTypeMeasurements.putError(ex)
            }
        }
    }

    /**
     * Unlike the graph path, Loading data is still searched for the hour, so the cards can keep
     * showing values from partial data during a refresh.
     */
    suspend fun createHourWeatherTypeMeasurementsSuspend(
        statefulLocationWeatherData: StatefulData<LocationWeatherData>?,
        selectedHourDate: Date?
    ) {
        if (statefulLocationWeatherData == null || selectedHourDate == null) {
            mutableHourWeatherTypeMeasurements.putLoading(emptyStateWeatherTypeMeasurements)
            return
        }

        if (statefulLocationWeatherData is StatefulData.Error) {
            mutableHourWeatherTypeMeasurements.putError(statefulLocationWeatherData.throwable)
            return
        }

        val locationWeatherData = statefulLocationWeatherData.tryGetLocationWeatherData()
        val weatherData = locationWeatherData?.weatherData

        // The last three historical hours followed by the hourly forecast
        val hourlyForecasts =
            mutableListOf<HYPForecastPoint>().also { list ->
                weatherData?.historicalHourly?.also {
                    // takeLast returns the whole list when it has fewer than three entries.
                    list.addAll(it.takeLast(3))
                }
                weatherData?.hourly?.also(list::addAll)
            }

        // The selected date is truncated again so that minutes and seconds cannot prevent a match.
        // If several points share the hour, the first one wins, which favours the historical
        // entries.
        val selectedHourData =
            hourlyForecasts.firstOrNull { it.observationTime.value == selectedHourDate.convertToDateAndHourOnly() }
        val isTryingToRefreshValues = statefulLocationWeatherData is StatefulData.Loading
        val selectedHourDataUIModels = tryCreateWeatherTypeMeasurementsUIModels(selectedHourData)

        // During a refresh, an hour that cannot be found shows the placeholder cards instead of an
        // error.
        if (isTryingToRefreshValues) {
            mutableHourWeatherTypeMeasurements.putLoading(selectedHourDataUIModels ?: emptyStateWeatherTypeMeasurements)
            return
        }

        if (selectedHourDataUIModels == null) {
            mutableHourWeatherTypeMeasurements.putError(HourlyGraphNoDataException())
            return
        }

        mutableHourWeatherTypeMeasurements.putData(selectedHourDataUIModels)

        // The amount is converted with toInt before the level lookup. The level is set only on
        // this success path.
        selectedAirQualityLevel.putValue(
            selectedHourData?.airQuality?.let { AirQualityLevel.getByValue(it.amount.toInt()) }
        )
    }

    /**
     * Returns null when the hour was not found. The caller turns that into the placeholder while
     * loading, and into HourlyGraphNoDataException otherwise.
     */
    private fun tryCreateWeatherTypeMeasurementsUIModels(
        selectedHourData: HYPForecastPoint?
    ) =
        if (selectedHourData == null) {
            null
        } else {
            HourlyDetailsUtils.createWeatherTypeMeasurementsUIModelsForPoint(
                WEATHER_DATA_TYPES,
                selectedHourData,
                appContextProvider.appContext
            )
        }

    /**
     * Success maps to the days, Loading keeps the days from any partial data, or null if there is
     * none, Error passes the throwable through, and any other subtype becomes an error.
     */
    private suspend fun getBrowsableDaysStatefulData(
        locationWeatherStatefulData: StatefulData<LocationWeatherData>
    ): StatefulData<List<BrowsableDate>> =
        when (locationWeatherStatefulData) {
            is StatefulData.Success -> StatefulData.Success(
                getDays(locationWeatherStatefulData.data)
            )
            is StatefulData.Loading -> StatefulData.Loading(
                tryGetDays(locationWeatherStatefulData.tryGetLocationWeatherData())
            )
            is StatefulData.Error -> StatefulData.Error(
                locationWeatherStatefulData.throwable
            )
            else -> StatefulData.Error(UnknownStatefulLiveDataMapException())
        }

    private suspend fun tryGetDays(locationWeatherData: LocationWeatherData?) =
        locationWeatherData?.let {
            getDays(
                it
            )
        }

    /**
     * Days come only from the hourly forecast, not from the historical entries that the hour
     * readings also search.
     */
    private suspend fun getDays(locationWeatherData: LocationWeatherData) =
        BrowsableDate.createFromHourly(
            locationWeatherData.weatherData.hourly
        )
}
