/*
 * Serializable first page that keeps header items apart from feed items, plus an optional
 * next-page string that defaults to null.
 */
package co.cyranex.cyranex.features.weatherXNews.data

import co.cyranex.cyranex.services.weatherX.domain.WeatherReportItem
import kotlinx.serialization.Serializable

@Serializable
data class NewsReportsFirstPage(
    val headerItems: List<WeatherReportItem>,
    val feedItems: List<WeatherReportItem>,
    val nextPageData: String? = null,
)
