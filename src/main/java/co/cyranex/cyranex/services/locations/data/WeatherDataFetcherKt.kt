/*
 * Adds sunrise and sunset to forecast and timeline points by finding the daily forecast entry for
 * the same calendar day. A point with no matching day is kept unchanged, and a null array stays
 * null. Timeline arrays delegate to the single-point extension.
 */
package co.cyranex.cyranex.services.locations.data

import co.cyranex.core.extensions.convertToDateOnly
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.core.models.publicApi.HYPForecastPoint
import java.util.Date

private const val TAG = "WeatherDataFetcher"

private fun Array<HYPForecastPoint>?.tryAddMissingFields(
    dailyForecast: Array<HYPDailyForecastPoint>
): Array<HYPForecastPoint>? = this?.map { forecastPoint ->
    getDailyForecastPointForDate(dailyForecast, forecastPoint.observationTime.value)?.let { dailyForecastPoint ->
        HYPForecastPoint.getWithSunriseAndSunset(
            forecastPoint,
            dailyForecastPoint.sunrise?.value,
            dailyForecastPoint.sunset?.value
        )
    } ?: forecastPoint
}?.toTypedArray()

private fun Array<HYPTimelinePoint>?.tryAddMissingFields(
    dailyForecast: Array<HYPDailyForecastPoint>
): Array<HYPTimelinePoint>? = this?.map {timelinePoint ->
    timelinePoint.tryAddMissingFields(dailyForecast)
}?.toTypedArray()

private fun HYPTimelinePoint.tryAddMissingFields(
    dailyForecast: Array<HYPDailyForecastPoint>
): HYPTimelinePoint {
    // With no daily entry for this point's day, the point is returned as it is.
    val dailyForecastPoint = getDailyForecastPointForDate(dailyForecast, observationTime.value)
        ?: return this
    return HYPTimelinePoint.getWithSunriseAndSunset(
        this,
        dailyForecastPoint.sunrise?.value,
        dailyForecastPoint.sunset?.value
    )
}

/**
 * Both sides are cut down to a date by convertToDateOnly, and the first match wins. Two null dates
 * compare equal, so a null dayDate matches the first entry with a null time.
 */
private fun getDailyForecastPointForDate(
    dailyForecast: Array<HYPDailyForecastPoint>,
    dayDate: Date?
) = dailyForecast.firstOrNull { dailyForecastPoint ->
    dailyForecastPoint.observationTime.value?.convertToDateOnly() == dayDate?.convertToDateOnly()
}
