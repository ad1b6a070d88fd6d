/*
 * Builds the WeatherX use case from a repository, a user id provider and a deferred installation
 * attribution use case, each resolved from the ProviderDsl by its parameter type.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.weatherX.domain.IWeatherXUseCase
import co.cyranex.cyranex.services.weatherX.domain.WeatherXUseCase

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

object WeatherXUseCaseDefinition : (ProviderDsl) -> IWeatherXUseCase {
    /**
     * Here the ProviderDsl parameter is named factory rather than singleton, but it is used the
     * same way as in the other definitions.
     */
    override fun invoke(factory: ProviderDsl): IWeatherXUseCase {
        return WeatherXUseCase(
            weatherXRepository = factory.get(),
            userIdProvider = factory.get(),
            deferredInstallationAttributionUseCase = factory.get(),
        )
    }
}
