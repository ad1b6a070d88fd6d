/*
 * Exposes one suspending call that returns the first page of news reports.
 */
package co.cyranex.cyranex.features.weatherXNews.domain

import co.cyranex.cyranex.features.weatherXNews.data.NewsReportsFirstPage

interface IWeatherXNewsUseCase {
    suspend fun getNewsFirstPage(): NewsReportsFirstPage
}
