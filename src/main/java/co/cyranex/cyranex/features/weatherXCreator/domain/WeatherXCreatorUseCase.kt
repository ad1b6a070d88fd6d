package co.cyranex.cyranex.features.weatherXCreator.domain

class WeatherXCreatorUseCase(
    private val creatorRepository: IWeatherXCreatorRepository
): IWeatherXCreatorUseCase {
    /**
     * A null creatorId is passed through unchecked to the repository.
     */
    override suspend fun getCreatorDetails(creatorId: String?): WeatherXCreatorDetails {
        return creatorRepository.getCreatorDetails(creatorId)
    }
}
