/*
 * Holds one location's daily, hourly, nowcast and realtime forecasts, the previous day's hours,
 * severe weather alerts and activities, together with the time zone and request date. It only
 * stores these values and has no behavior of its own.
 */
package co.cyranex.cyranex.services.locations.domain

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.services.weather.data.activities.HYPActivity
import co.cyranex.core.date.HYPTimeZone
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.core.models.enterpriseApi.HYPHistoricalPoint
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.core.models.publicApi.HYPForecastPoint
import java.util.Date

/**
 * All fields are read-only, but the arrays can still be changed in place.
 */
class WeatherDataWithActivitiesLegacy(
    val daily: Array<HYPDailyForecastPoint>,
    val hourly: Array<HYPForecastPoint>,
    val nowcast: Array<HYPTimelinePoint>,
    val longestNowcast: Array<HYPTimelinePoint>,
    val realtime: HYPTimelinePoint,
    val yesterdayHours: Array<HYPHistoricalPoint>,
    val severeWeatherAlerts: List<SevereWeatherAlert>,
    val activities: List<HYPActivity>,
    val timeZone: HYPTimeZone,
    val requestDate: Date
)
