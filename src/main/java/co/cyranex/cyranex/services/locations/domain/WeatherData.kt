/*
 * Derives display-ready slices from a serialized weather snapshot. Extension functions and
 * properties on WeatherData drop hourly points already covered by realtime, pick today's daily
 * entry and cap each nowcast series to a fixed count. The source arrays are only read and never
 * modified.
 */
package co.cyranex.cyranex.services.locations.domain

import co.cyranex.core.date.HYPTimeZone
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.equalsByDate
import co.cyranex.core.extensions.getHour
import co.cyranex.core.extensions.isAfterDay
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.core.models.enterpriseApi.HYPHistoricalPoint
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.core.models.publicApi.HYPForecastPoint
import co.cyranex.cyranex.features.snowAccumulationView.SnowAccumulationUIModel
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class WeatherData(
    val daily: Array<HYPDailyForecastPoint>,
    val hourly: Array<HYPForecastPoint>,
    val historicalHourly: Array<HYPForecastPoint> = arrayOf(),

    val nowcast: Array<HYPTimelinePoint>,
    val longestNowcast: Array<HYPTimelinePoint>,
    val realtime: HYPTimelinePoint,
    val yesterdayHours: Array<HYPHistoricalPoint>,
    val timeZone: HYPTimeZone,
    @Contextual val requestDate: Date,

    val nowcast5: Array<HYPTimelinePoint> = arrayOf(),
    val nowcast15: Array<HYPTimelinePoint> = arrayOf(),

    // snow
    val snowAccumulationUIModels: Array<SnowAccumulationUIModel> = arrayOf()
)

/**
 * These counts cap how many points each nowcast property returns, and take yields fewer points if
 * the series is shorter.
 */
private const val THREE_HOUR_NOWCAST_ITEMS = 36
private const val SIX_HOUR_NOWCAST_ITEMS = 24
private const val ONE_HOUR_NOWCAST_ITEMS = 60

fun WeatherData.getHourlyWithoutCurrentHour(): Array<HYPForecastPoint> {
    // Only the hour of day is compared, and the size check returns a single-point list unchanged,
    // so at least one point always remains.
    return if ((hourly.size > 1) && (realtime.observationTime.value?.let { getHour(it) } == hourly[0].observationTime.value?.let { getHour(it) })) {
        hourly.copyOfRange(1, hourly.size)
    } else {
        hourly
    }
}

/**
 * Returns the first daily point whose date equals the current system date, or null when none
 * matches.
 */
fun WeatherData.getTodayForecastPoint(): HYPDailyForecastPoint? {
    daily.forEach { forecastPoint ->
        val isToday = SystemDate.now().equalsByDate(forecastPoint.observationTime.value)
        if (isToday) {
            return forecastPoint
        }
    }

    return null
}

val WeatherData.sixHoursNowcast: List<HYPTimelinePoint>
    get() = nowcast15.take(SIX_HOUR_NOWCAST_ITEMS)

val WeatherData.threeHoursNowcast: List<HYPTimelinePoint>
    get() = nowcast5.take(THREE_HOUR_NOWCAST_ITEMS)

val WeatherData.oneHourNowcast: List<HYPTimelinePoint>
    get() = nowcast.take(ONE_HOUR_NOWCAST_ITEMS)

/**
 * A point with a null observation time is excluded rather than treated as falling after the date.
 */
fun Array<HYPDailyForecastPoint>.filterDatesAfter(date: Date) = filter {
    it.observationTime.value?.isAfterDay(date) ?: false
}
