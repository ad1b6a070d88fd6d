/*
 * Builds a new WeatherXNewsPagingSource for each preloaded first page, supplying the repository,
 * context provider and ad service provider it holds, so callers pass only the first page.
 */
package co.cyranex.cyranex.features.weatherXNews.ui

import co.cyranex.cyranex.features.weatherXNews.data.NewsReportsFirstPage
import co.cyranex.cyranex.features.weatherXNews.domain.IWeatherXNewsRepository
import co.cyranex.cyranex.services.ads.domain.IAdServiceProvider
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider

class WeatherXNewsPagingSourceFactory(
    private val newsRepository: IWeatherXNewsRepository,
    private val appContextProvider: IAppContextProvider,
    private val adServiceProvider: IAdServiceProvider
) : IWeatherXNewsPagingSourceFactory {
    /**
     * A fresh source per call matters because a PagingSource cannot be reused after invalidation;
     * the dispatcher is left at its default.
     */
    override fun create(firstPagedReports: NewsReportsFirstPage): WeatherXNewsPagingSource {
        return WeatherXNewsPagingSource(
            firstPagedReports = firstPagedReports,
            newsRepository = newsRepository,
            adServiceProvider = adServiceProvider,
            appContextProvider = appContextProvider
        )
    }
}
