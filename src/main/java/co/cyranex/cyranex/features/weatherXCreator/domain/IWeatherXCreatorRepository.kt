/*
 * Suspending contract that loads a creator's details and its reports one page at a time.
 */
package co.cyranex.cyranex.features.weatherXCreator.domain

interface IWeatherXCreatorRepository {
    suspend fun getCreatorDetails(creatorId: String): WeatherXCreatorDetails
    suspend fun getCreatorPagedReports(creatorId: String, pageData: String?): WeatherXCreatorPagedReports
}
