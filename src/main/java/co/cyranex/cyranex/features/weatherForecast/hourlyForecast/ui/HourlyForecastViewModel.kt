/*
 * Turns the selected location's stateful weather data into UI streams for the hourly forecast
 * screen: the location, a list of hourly card items, a summary card of time-of-day points and
 * today's summary markup. The two card streams treat each StatefulData emission the same way.
 * Success builds the model. Loading builds it from whatever data tryGetLocationWeatherData
 * returns, or carries null. Error passes its throwable through. Any other state becomes an
 * UnknownStatefulLiveDataMapException. Both card builders put the realtime reading at index 0,
 * ahead of the hourly points.
 */
package co.cyranex.cyranex.features.weatherForecast.hourlyForecast.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.services.locations.domain.getTodayForecastPoint
import co.cyranex.cyranex.services.locations.domain.tryGetLocationWeatherData
import co.cyranex.cyranex.utils.map
import co.cyranex.cyranex.utils.extensions.addSunsetSunrise
import co.cyranex.cyranex.utils.extensions.datesOfTodayWithoutNow
import co.cyranex.cyranex.utils.extensions.isSunriseOrSunsetPoint
import co.cyranex.cyranex.utils.extensions.isSunrisePoint
import co.cyranex.cyranex.utils.extensions.isSunsetPoint
import co.cyranex.cyranex.utils.extensions.UnknownStatefulLiveDataMapException
import co.cyranex.cyranex.views.hourlySummaryCard.HourlyCardItemUIModel
import co.cyranex.cyranex.views.hourlySummaryCard.HourlySummaryCardUtils
import co.cyranex.cyranex.views.timeOfDayView.ITimeOfDayCalculator
import co.cyranex.cyranex.views.timeOfDayView.MeasurementsForTimeOfDay
import co.cyranex.cyranex.views.timeOfDayView.TimeOfDayPoint
import co.cyranex.core.common.WebMarkup
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.map
import java.util.Date

/**
 * Each stream is derived from selectedLocationUseCase.locationWeatherData, so every new emission
 * rebuilds every model and no state is kept between emissions.
 */
class HourlyForecastViewModel(
    selectedLocationUseCase: ISelectedLocationUseCase,
    private val appContextProvider: IAppContextProvider,
    private val timeOfDayCalculator: ITimeOfDayCalculator
) : ViewModel() {

    val selectedLocation = selectedLocationUseCase.locationWeatherData.map { it.location }

    /**
     * Mapping in viewModelScope lets the suspending builders run, and that work is tied to the
     * ViewModel's lifetime.
     */
    val hourlyCardItemUIModels =
        selectedLocationUseCase.locationWeatherData.map(viewModelScope) { getHourlyCardItemUIModelsStatefulData(it) }

    val summaryCardUIModel = selectedLocationUseCase.locationWeatherData
        .map(viewModelScope) {
            getSummaryCardUIModelStatefulData(it)
        }

    private suspend fun getSummaryCardUIModelStatefulData(
        locationWeatherData: StatefulData<LocationWeatherData>
    ): StatefulData<SummaryCardUIModel?> {
        // Loading still yields a model when earlier data is available, so the card can keep
        // showing stale content while new data loads.
        return when (locationWeatherData) {
            is StatefulData.Success -> {
                StatefulData.Success(getSummaryCardUIModel(locationWeatherData.data))
            }
            is StatefulData.Loading -> StatefulData.Loading(tryGetSummaryCardUIModel(locationWeatherData.tryGetLocationWeatherData()))
            is StatefulData.Error -> StatefulData.Error(locationWeatherData.throwable)
            else -> StatefulData.Error(UnknownStatefulLiveDataMapException())
        }
    }

    /**
     * Returns null when no data is present, so the Loading state then carries a null summary
     * model.
     */
    private suspend fun tryGetSummaryCardUIModel(locationWeatherData: LocationWeatherData?) =
        locationWeatherData?.let { getSummaryCardUIModel(locationWeatherData) }


    /**
     * The result depends only on the realtime and hourly points, which
     * getMeasurementsPointsForTimeOfDay merges before the calculator picks the time-of-day points.
     */
    private suspend fun getSummaryCardUIModel(locationWeatherData: LocationWeatherData): SummaryCardUIModel {
        val measurementPoints = getMeasurementsPointsForTimeOfDay(locationWeatherData)

        // Four is the number of time-of-day points the calculator is asked to produce for the
        // summary card.
        val itemsNumberToFetch = 4
        val items = timeOfDayCalculator.calculateTimesOfDayFor(measurementPoints, itemsNumberToFetch)

        val summaryCardUIModel = SummaryCardUIModel(
            items = items
        )

        return summaryCardUIModel
    }

    /**
     * With 24 hourly points the result has 25 entries, and entry 0 is the realtime reading.
     */
    private fun getMeasurementsPointsForTimeOfDay(locationWeatherData: LocationWeatherData): List<MeasurementsForTimeOfDay> {
        val realtimePoint = locationWeatherData.weatherData.realtime
        val measurementPoints = locationWeatherData.weatherData.hourly.map {
            MeasurementsForTimeOfDay(
                observationTime = it.observationTime,
                weatherCode = it.weatherCode,
                temperature = it.temperature,
                precipitationProbability = it.precipitationProbability
            )
        }.toMutableList()

        // The realtime entry is inserted first and gets a null precipitationProbability, because
        // only the hourly points supply one here.
        measurementPoints.add(
            0, MeasurementsForTimeOfDay(
                observationTime = realtimePoint.observationTime,
                weatherCode = realtimePoint.weatherCode,
                temperature = realtimePoint.temperature,
                precipitationProbability = null
            )
        )

        return measurementPoints
    }

    private suspend fun getHourlyCardItemUIModelsStatefulData(
        locationWeatherData: StatefulData<LocationWeatherData>
    ): StatefulData<List<HourlyCardItemUIModel>?> {
        return when (locationWeatherData) {
            is StatefulData.Success -> {
                StatefulData.Success(getHourlyCardItemUIModels(locationWeatherData.data))
            }
            is StatefulData.Loading -> StatefulData.Loading(tryGetHourlyCardItemUIModels(locationWeatherData.tryGetLocationWeatherData()))
            is StatefulData.Error -> StatefulData.Error(locationWeatherData.throwable)
            else -> StatefulData.Error(UnknownStatefulLiveDataMapException())
        }
    }

    /**
     * Same null handling as tryGetSummaryCardUIModel, so a Loading state without data carries a
     * null list.
     */
    private suspend fun tryGetHourlyCardItemUIModels(locationWeatherData: LocationWeatherData?) =
        locationWeatherData?.let { getHourlyCardItemUIModels(locationWeatherData) }

    /**
     * Sunrise and sunset points are added before datesOfTodayWithoutNow filters the list, so they
     * pass through the same today filter as the hourly points. useSmallerTextSize is then set for
     * exactly those entries.
     */
    private suspend fun getHourlyCardItemUIModels(locationWeatherData: LocationWeatherData): List<HourlyCardItemUIModel> {
        val hourlyForecastPoints = locationWeatherData.weatherData.hourly.toList()
            .addSunsetSunrise()
            .datesOfTodayWithoutNow()
            .map {
                HourlyCardItemUIModel(
                    observationTime = HourlySummaryCardUtils.getObservationTime(it),
                    isRealtimePoint = false,
                    isSunrisePoint = it.isSunrisePoint(),
                    isSunsetPoint = it.isSunsetPoint(),
                    weatherCodeImageResource = it.weatherCodeImage,
                    probabilityOfPrecipitation = it.precipitationProbability,
                    value = HourlySummaryCardUtils.getHourlyItemValue(it, appContextProvider.appContext),
                    useSmallerTextSize = it.isSunriseOrSunsetPoint()
                )
            }
            .toMutableList()

        // The realtime item is added after filtering, so datesOfTodayWithoutNow can never drop it,
        // and it always comes first.
        hourlyForecastPoints.add(0, getRealtimeUIModel(locationWeatherData.weatherData.realtime))
        return hourlyForecastPoints
    }

    /**
     * The cast requires observationTime.value to hold a Date. The value shown is the formatted
     * temperature, and no precipitation or sunrise/sunset flags are set.
     */
    private fun getRealtimeUIModel(realtimePoint: HYPTimelinePoint) = HourlyCardItemUIModel(
        observationTime = realtimePoint.observationTime.value as Date,
        isRealtimePoint = true,
        isSunrisePoint = false,
        isSunsetPoint = false,
        weatherCodeImageResource = realtimePoint.weatherCodeImage,
        probabilityOfPrecipitation = null,
        value = HourlySummaryCardUtils.getFormattedStringForTemperatureValue(
            realtimePoint.temperature,
            appContextProvider.appContext
        ),
        useSmallerTextSize = false
    )

    /**
     * Holds the points from ITimeOfDayCalculator.calculateTimesOfDayFor, at most the requested
     * count if the calculator respects it.
     */
    class SummaryCardUIModel(val items: List<TimeOfDayPoint>)
    /**
     * Unlike the card streams, this mapping has no explicit Error branch: it yields null whenever
     * tryGetLocationWeatherData gives no data or today has no tagline.
     */
    val summaryWebMarkup =
        selectedLocationUseCase.locationWeatherData.map(viewModelScope) {
            it.tryGetLocationWeatherData()?.weatherData?.summaryWebMarkup
        }

}

/**
 * The summary of the day the hourly card shows: today's daily tagline, as the daily details show
 * each day's.
 */
private val WeatherData.summaryWebMarkup: WebMarkup?
    get() = getTodayForecastPoint()?.tagline
