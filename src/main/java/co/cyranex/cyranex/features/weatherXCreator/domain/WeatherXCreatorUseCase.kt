/*
 * Forwards creator-detail lookups by ID to the injected repository without adding logic.
 */
package co.cyranex.cyranex.features.weatherXCreator.domain

class WeatherXCreatorUseCase(
    private val creatorRepository: IWeatherXCreatorRepository
): IWeatherXCreatorUseCase {
    override suspend fun getCreatorDetails(creatorId: String): WeatherXCreatorDetails {
        // Repository exceptions and suspension pass unchanged to the caller.
        return creatorRepository.getCreatorDetails(creatorId)
    }
}
