/*
 * Chooses a nowcast window by checking the one-hour, three-hour and six-hour nowcast lists in that
 * order, returning the window of the first list with real precipitation, or None.
 */
package co.cyranex.cyranex.services.nowcast.domain

import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.services.locations.domain.oneHourNowcast
import co.cyranex.cyranex.services.locations.domain.sixHoursNowcast
import co.cyranex.cyranex.services.locations.domain.threeHoursNowcast
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both methods do their work on this context, which is Dispatchers.Default unless another is
 * passed in.
 */
class PrecipitationNowcastTimelineResolver(
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : IPrecipitationNowcastTimelineResolver {

    override suspend fun resolve(weatherData: WeatherData): PrecipitationNowcastTimeline =
        withContext(defaultDispatcher) {
            when {
                // Order matters: rain in the one-hour list yields Nowcast1 even if the longer
                // lists also have rain.
                doesTimelineContainPrecipitation(weatherData.oneHourNowcast) -> PrecipitationNowcastTimeline.Nowcast1
                doesTimelineContainPrecipitation(weatherData.threeHoursNowcast) -> PrecipitationNowcastTimeline.Nowcast5
                doesTimelineContainPrecipitation(weatherData.sixHoursNowcast) -> PrecipitationNowcastTimeline.Nowcast15
                else -> PrecipitationNowcastTimeline.None
            }
        }

    private suspend fun doesTimelineContainPrecipitation(timeline: List<HYPTimelinePoint>): Boolean =
        withContext(defaultDispatcher) {
            val timelineContainsPrecipitation = timeline.any {
                val precipitation = it.precipitation
                val precipitationType = it.precipitationType?.value

                // A point counts only if both fields are non-null, the amount is above zero and
                // the type is not None, so an empty list gives false.
                precipitation != null && precipitationType != null && precipitation.amount > 0.0 && precipitationType != PrecipitationType.None
            }

            timelineContainsPrecipitation
        }
}
