/*
 * Builds a new paging source for one creator's reports, with every source sharing the repository
 * given at construction.
 */
package co.cyranex.cyranex.features.weatherXCreator.ui

import co.cyranex.cyranex.features.weatherXCreator.domain.IWeatherXCreatorRepository

internal class WeatherXCreatorReportsPagingSourceFactory(
    private val creatorRepository: IWeatherXCreatorRepository
): IWeatherXCreatorReportsPagingSourceFactory {

    /**
     * Each call constructs a fresh instance, so no source is reused across calls.
     */
    override fun create(creatorId: String): WeatherXCreatorReportsPagingSource {
        return WeatherXCreatorReportsPagingSource(creatorId, creatorRepository)
    }

}
