/*
 * Hands both news page requests straight to the injected API and adds no caching or transformation
 * of its own.
 */
package co.cyranex.cyranex.features.weatherXNews.data

import co.cyranex.cyranex.features.weatherXNews.domain.IWeatherXNewsRepository

class WeatherXNewsRepository(
    private val weatherXNewsApi: IWeatherXNewsApi
) : IWeatherXNewsRepository {
    override suspend fun getNewsFirstPage() = weatherXNewsApi.getNewsFirstPage()
    override suspend fun getNewsNextPage(pageData: String) = weatherXNewsApi.getNewsNextPage(pageData)
}
