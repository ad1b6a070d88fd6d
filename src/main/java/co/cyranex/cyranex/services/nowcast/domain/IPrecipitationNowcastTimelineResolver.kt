/*
 * Declares how a nowcast window is chosen from a location's weather data.
 */
package co.cyranex.cyranex.services.nowcast.domain

import co.cyranex.cyranex.services.locations.domain.WeatherData

interface IPrecipitationNowcastTimelineResolver {
    suspend fun resolve(weatherData: WeatherData): PrecipitationNowcastTimeline
}
