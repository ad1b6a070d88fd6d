/*
 * Implements the domain repository by forwarding each call unchanged to the injected creator API,
 * with no caching, mapping or error handling, so any exception thrown by the API reaches the
 * caller.
 */
package co.cyranex.cyranex.features.weatherXCreator.data

import co.cyranex.cyranex.features.weatherXCreator.domain.IWeatherXCreatorRepository
import co.cyranex.cyranex.features.weatherXCreator.domain.WeatherXCreatorDetails
import co.cyranex.cyranex.features.weatherXCreator.domain.WeatherXCreatorPagedReports

internal class WeatherXCreatorRepository(
    private val creatorApi: IWeatherXCreatorApi,
) : IWeatherXCreatorRepository {
    override suspend fun getCreatorDetails(creatorId: String): WeatherXCreatorDetails =
        creatorApi.getCreatorDetails(creatorId)

    /**
     * pageData is passed on as is, null included.
     */
    override suspend fun getCreatorPagedReports(creatorId: String, pageData: String?): WeatherXCreatorPagedReports =
        creatorApi.getCreatorPagedReports(creatorId, pageData)
}
