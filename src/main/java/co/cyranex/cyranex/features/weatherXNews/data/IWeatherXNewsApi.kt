/*
 * Suspending API for the first news page and later pages chosen by pageData.
 */
package co.cyranex.cyranex.features.weatherXNews.data

interface IWeatherXNewsApi {
    suspend fun getNewsFirstPage(): NewsReportsFirstPage
    suspend fun getNewsNextPage(pageData: String): NewsPagedReports
}
