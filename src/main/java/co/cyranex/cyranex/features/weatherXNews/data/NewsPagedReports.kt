/*
 * Serializable page of weather report feed items; the next-page string defaults to null when
 * missing.
 */
package co.cyranex.cyranex.features.weatherXNews.data

import co.cyranex.cyranex.services.weatherX.domain.WeatherReportItem
import kotlinx.serialization.Serializable

@Serializable
data class NewsPagedReports(
    val feedItems: List<WeatherReportItem>,
    val nextPageData: String? = null,
)
