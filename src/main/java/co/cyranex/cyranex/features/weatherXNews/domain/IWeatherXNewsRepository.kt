/*
 * Declares two suspending fetches: one returns the first news page, the other returns a later page
 * from a string.
 */
package co.cyranex.cyranex.features.weatherXNews.domain

import co.cyranex.cyranex.features.weatherXNews.data.NewsPagedReports
import co.cyranex.cyranex.features.weatherXNews.data.NewsReportsFirstPage

interface IWeatherXNewsRepository {
    suspend fun getNewsFirstPage(): NewsReportsFirstPage
    suspend fun getNewsNextPage(pageData: String): NewsPagedReports
}
