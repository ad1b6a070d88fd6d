package co.cyranex.cyranex.services.locations.data

import co.cyranex.core.extensions.convertToDateOnly
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.core.models.publicApi.HYPForecastPoint
import java.util.Date

private const val TAG = "WeatherDataFetcher"

/**
 * A null array stays null, and any point with no daily entry for its calendar day is returned
 * unchanged, without sunrise or sunset.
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
                forecastPoint = point,
                sunrise = dailyForDate.sunrise?.value,
                sunset = dailyForDate.sunset?.value
            )
        } else point
    }.toTypedArray()
}

private fun Array<HYPTimelinePoint>?.tryAddMissingFields(
    daily: Array<HYPDailyForecastPoint>
): Array<HYPTimelinePoint>? {
    if (this == null) return null

    return this.map { point ->
        point.tryAddMissingFields(daily)
    }.toTypedArray()
}

/**
 * Copies sunrise and sunset from the daily point for the same calendar day; if no day matches, the
 * point itself is returned.
 */
private fun HYPTimelinePoint.tryAddMissingFields(
    daily: Array<HYPDailyForecastPoint>
): HYPTimelinePoint {
    val dailyForDate = daily.getDailyForecastPointForDate(
        dayDate = this.observationTime.value
    ) ?: return this

    return HYPTimelinePoint.getWithSunriseAndSunset(
        timelinePoint = this,
        sunrise = dailyForDate.sunrise?.value,
        sunset = dailyForDate.sunset?.value
    )
}

/**
 * Compares calendar days only and returns the first match; a null dayDate matches a daily point
 * whose own time is also null.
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
