/*
 * Holds one serializable bundle of weather series (realtime, nowcast, hourly, historical hourly,
 * daily and snow accumulation), each optional so a payload may carry any subset of them.
 */
package co.cyranex.cyranex.services.weather.data.unified

import co.cyranex.cyranex.features.snowAccumulationView.SnowAccumulationUIModel
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.core.models.publicApi.HYPForecastPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON decodes to null instead of
 * failing. The snow list uses the JSON key snowAccumulationViewModel.
 */
@Serializable
class UnifiedWeatherDataResponse(
    val realtime: HYPTimelinePoint? = null,
    val nowcast: Array<HYPTimelinePoint>? = null,
    val nowcast5: Array<HYPTimelinePoint>? = null,
    val nowcast15: Array<HYPTimelinePoint>? = null,
    val hourly: Array<HYPForecastPoint>? = null,
    val historicalHourly: Array<HYPForecastPoint>? = null,
    val daily: Array<HYPDailyForecastPoint>? = null,
    @SerialName("snowAccumulationViewModel")
    val snowAccumulationUIModels: Array<SnowAccumulationUIModel>? = null,
)
