/*
 * Fetches weather for one location. It resolves the location's time zone, calls the unified
 * weather API inside the caller's coroutine scope and substitutes empty arrays for any missing
 * sections. It then copies sunrise and sunset from the daily point with the same calendar date
 * into the hourly, historical hourly, nowcast and realtime points. The results are packed into a
 * WeatherData that is returned only if the required arrays are non-empty. The private extension
 * functions at the bottom do the date matching and copying.
 */
package co.cyranex.cyranex.services.locations.data

import android.content.Context
import co.cyranex.cyranex.features.forecastWatcher.domain.IForecastWatcherUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.services.timeZoneProvider.ITimeZoneProvider
import co.cyranex.cyranex.services.weather.data.IHistoricalCCWeatherApi
import co.cyranex.cyranex.services.weather.data.unified.IUnifiedCCWeatherApi
import co.cyranex.cyranex.utils.extensions.minutesFromGmt
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.UnitSystem
import co.cyranex.core.date.HYPTimeZone
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.atHour
import co.cyranex.core.extensions.convertToDateOnly
import co.cyranex.core.extensions.substractDays
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.verbose
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.core.models.enterpriseApi.HYPHistoricalPoint
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.core.models.publicApi.HYPForecastPoint
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class WeatherDataFetcher(
    private val unifiedCCWeatherApi: IUnifiedCCWeatherApi,
    private val historicalCCWeatherApi: IHistoricalCCWeatherApi,
    private val timeZoneProvider: ITimeZoneProvider,
    private val forecastWatcherUseCase: IForecastWatcherUseCase,
) : IWeatherDataFetcher {

    /**
     * The unified request is started with async and awaited immediately, so all processing below
     * runs only after the response arrives. Any exception from the API or from validation
     * propagates to the caller.
     */
    override suspend fun fetchFor(
        location: Location,
        unitSystem: UnitSystem,
        reasonForCalling: String,
        scope: CoroutineScope
    ): WeatherData {
        LoggerFactory.get.verbose(TAG, "Fetching weather data for location: [$location]")
        // The zone is resolved before the request because its GMT offset in minutes is sent with
        // the call, and the same zone is stored in the result.
        val timeZone =
            timeZoneProvider.getTimeZone(location)


        val unifiedWeatherDataResponseDeferred = scope.async {
            unifiedCCWeatherApi.getUnifiedWeather(
                coordinate = location.coordinate,
                unitSystem = unitSystem,
                minutesFromGmt = timeZone.minutesFromGmt,
                reasonForCalling = reasonForCalling
            )
        }

        val unifiedWeatherDataResponse = unifiedWeatherDataResponseDeferred.await()
        // Daily is unpacked first because every enrichment below reads it. If it is null, the
        // empty array means no point finds a match, so all points stay unchanged, and validation
        // then fails on "daily".
        val daily = unifiedWeatherDataResponse.daily ?: emptyArray()
        val hourly =
            unifiedWeatherDataResponse.hourly.tryAddMissingFields(daily) ?: emptyArray()
        val historicalHourly =
            unifiedWeatherDataResponse.historicalHourly.tryAddMissingFields(daily)
                ?: emptyArray()
        val nowcast =
            unifiedWeatherDataResponse.nowcast.tryAddMissingFields(daily) ?: emptyArray()
        // The 5- and 15-minute nowcasts are used as received, with no sunrise or sunset copied in.
        val nowcast5 = unifiedWeatherDataResponse.nowcast5 ?: emptyArray()
        val nowcast15 = unifiedWeatherDataResponse.nowcast15 ?: emptyArray()
        // A missing realtime point becomes EMPTY_POINT rather than null. A present one is enriched
        // like a single timeline point.
        val realtime =
            unifiedWeatherDataResponse.realtime?.let {
                it.tryAddMissingFields(daily)
            } ?: HYPTimelinePoint.EMPTY_POINT
        
        val snowModels = unifiedWeatherDataResponse.snowAccumulationUIModels ?: arrayOf()

        // longestNowcast holds the same array as nowcast, yesterdayHours is always empty here, and
        // requestDate is the time of this fetch.
        val weatherData = WeatherData(
            daily = daily,
            hourly = hourly,
            historicalHourly = historicalHourly,
            nowcast = nowcast,
            longestNowcast = nowcast,
            realtime = realtime,
            yesterdayHours = arrayOf(),
            timeZone = timeZone,
            requestDate = SystemDate.now(),
            nowcast5 = nowcast5,
            nowcast15 = nowcast15,
            snowAccumulationUIModels = snowModels,
        )

        // Only daily, hourly, nowcast, nowcast5 and nowcast15 are checked. Empty historicalHourly
        // or snow models, or an EMPTY_POINT realtime, still pass.
        validateDataAndThrowIfNeeded(weatherData)

        return weatherData
    }

    /**
     * Every empty array is collected before throwing, so the exception names them all. For
     * example, if daily and nowcast5 are both empty, it carries {"daily", "nowcast5"}.
     */
    private fun validateDataAndThrowIfNeeded(weatherData: WeatherData) {
        val emptyArrayNames = mutableSetOf<String>()
        if (weatherData.daily.isEmpty()) {
            emptyArrayNames.add("daily")
        }
        if (weatherData.hourly.isEmpty()) {
            emptyArrayNames.add("hourly")
        }
        if (weatherData.nowcast.isEmpty()) {
            emptyArrayNames.add("nowcast")
        }
        if (weatherData.nowcast5.isEmpty()) {
            emptyArrayNames.add("nowcast5")
        }
        if (weatherData.nowcast15.isEmpty()) {
            emptyArrayNames.add("nowcast15")
        }
        if (emptyArrayNames.isNotEmpty()) {
            throw EmptyWeatherDataArraysException(emptyArrayNames)
        }

    }

    /**
     * The end of the window is taken from a calendar in the location's own zone, passed through
     * atHour(6). The start is one day before that moment, and both bounds go to the historical
     * API.
     */
    private suspend fun getHistoricalWeather(
        coordinate: Coordinate,
        hypTimezone: HYPTimeZone,
        context: Context,
        unitSystem: UnitSystem
    ): Array<HYPHistoricalPoint> {
        val calendar = Calendar.getInstance(hypTimezone.timezone)
        val now = calendar.atHour(6).time
        val twoDaysAgo = now.substractDays(1)
        return historicalCCWeatherApi.getHistoricalWeather(
            coordinate = coordinate,
            from = twoDaysAgo,
            to = now,
            context = context,
            unitSystem = unitSystem
        )

    }

    companion object {
        private const val TAG = "WeatherDataFetcher"
    }
}

private const val TAG = "WeatherDataFetcher"

/**
 * A null array stays null so the caller's elvis can supply an empty one. Otherwise, order and
 * length are kept. Each point with a same-date daily entry is rebuilt with that entry's sunrise
 * and sunset, either of which may be null, and points without a match are kept as they are.
 */
private fun Array<HYPForecastPoint>?.tryAddMissingFields(
    daily: Array<HYPDailyForecastPoint>
): Array<HYPForecastPoint>? {
    if (this == null) return null

    return this.map { point ->
        val dailyForDate = daily.getDailyForecastPointForDate(
            dayDate = point.observationTime.value
        )
        if (dailyForDate != null) {
            HYPForecastPoint.getWithSunriseAndSunset(
                other = point,
                sunrise = dailyForDate.sunrise?.value,
                sunset = dailyForDate.sunset?.value
            )
        } else point
    }.toTypedArray()
}

/**
 * The timeline version delegates each point to the single-point overload below.
 */
private fun Array<HYPTimelinePoint>?.tryAddMissingFields(
    daily: Array<HYPDailyForecastPoint>
): Array<HYPTimelinePoint>? {
    if (this == null) return null

    return this.map { point ->
        point.tryAddMissingFields(daily)
    }.toTypedArray()
}

/**
 * Returns the point itself when no daily entry shares its date, so unmatched points are never
 * rebuilt.
 */
private fun HYPTimelinePoint.tryAddMissingFields(
    daily: Array<HYPDailyForecastPoint>
): HYPTimelinePoint {
    val dailyForDate = daily.getDailyForecastPointForDate(
        dayDate = this.observationTime.value
    ) ?: return this

    return HYPTimelinePoint.getWithSunriseAndSunset(
        other = this,
        sunrise = dailyForDate.sunrise?.value,
        sunset = dailyForDate.sunset?.value
    )
}

/**
 * A linear scan that returns the first daily point whose date-only observation time equals the
 * given date, so later duplicates are ignored. Because both sides may be null, a null dayDate
 * matches a daily point with a null observation time.
 */
private fun Array<HYPDailyForecastPoint>.getDailyForecastPointForDate(
    dayDate: Date?
): HYPDailyForecastPoint? {
    this.forEach { dailyPoint ->
        if (dailyPoint.observationTime.value?.convertToDateOnly() == dayDate?.convertToDateOnly())
            return dailyPoint
    }
    return null
}
