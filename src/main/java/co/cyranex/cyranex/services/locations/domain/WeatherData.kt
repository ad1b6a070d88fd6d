package co.cyranex.cyranex.services.locations.domain

import co.cyranex.cyranex.features.snowAccumulationView.SnowAccumulationUIModel
import co.cyranex.core.date.HYPTimeZone
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.core.models.enterpriseApi.HYPHistoricalPoint
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.core.models.publicApi.HYPForecastPoint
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
