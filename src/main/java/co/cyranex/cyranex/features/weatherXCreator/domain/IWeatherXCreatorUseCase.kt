/*
 * Suspending entry point that offers only the creator-details lookup, not the paged reports.
 */
package co.cyranex.cyranex.features.weatherXCreator.domain

interface IWeatherXCreatorUseCase{
    suspend fun getCreatorDetails(creatorId : String) : WeatherXCreatorDetails
}
