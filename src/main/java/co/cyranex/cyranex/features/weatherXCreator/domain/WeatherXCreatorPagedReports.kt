/*
 * Pairs a list of creator reports with a nullable nextPageData string.
 */
package co.cyranex.cyranex.features.weatherXCreator.domain

import kotlinx.serialization.Serializable

@Serializable
class WeatherXCreatorPagedReports(
    val reports: List<CreatorWeatherReport>,
    val nextPageData: String?,
)
