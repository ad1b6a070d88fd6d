/*
 * Picks the WeatherData nowcast point list that matches a timeline. Nowcast1, Nowcast5 and
 * Nowcast15 map to the one-, three- and six-hour lists, the same pairing NowcastHours uses. None
 * returns a new empty list, so callers get no points rather than a fallback range.
 */
package co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui

import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.services.locations.domain.oneHourNowcast
import co.cyranex.cyranex.services.locations.domain.sixHoursNowcast
import co.cyranex.cyranex.services.locations.domain.threeHoursNowcast
import co.cyranex.cyranex.services.nowcast.domain.PrecipitationNowcastTimeline
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint

fun WeatherData.getNowcastForPrecipitationNowcastTimeline(precipitationNowcastTimeline: PrecipitationNowcastTimeline): List<HYPTimelinePoint> = when (precipitationNowcastTimeline){
    PrecipitationNowcastTimeline.None -> listOf()
    PrecipitationNowcastTimeline.Nowcast1 -> oneHourNowcast
    PrecipitationNowcastTimeline.Nowcast5 -> threeHoursNowcast
    PrecipitationNowcastTimeline.Nowcast15 -> sixHoursNowcast
}
