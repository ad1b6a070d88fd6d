/*
 * Single-method factory that builds a paging source from a first page that has already been
 * loaded.
 */
package co.cyranex.cyranex.features.weatherXNews.ui

import co.cyranex.cyranex.features.weatherXNews.data.NewsReportsFirstPage

fun interface IWeatherXNewsPagingSourceFactory {
    fun create(firstPagedReports: NewsReportsFirstPage): WeatherXNewsPagingSource
}
