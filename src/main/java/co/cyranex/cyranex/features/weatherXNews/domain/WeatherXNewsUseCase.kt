/*
 * Implements the use case by passing the first-page request straight to the repository, with no
 * logic of its own.
 */
package co.cyranex.cyranex.features.weatherXNews.domain

import co.cyranex.cyranex.features.weatherXNews.data.NewsReportsFirstPage

class WeatherXNewsUseCase(
    private val weatherXNewsRepository: IWeatherXNewsRepository
) : IWeatherXNewsUseCase {
    override suspend fun getNewsFirstPage(): NewsReportsFirstPage {
        return weatherXNewsRepository.getNewsFirstPage()
    }
}
