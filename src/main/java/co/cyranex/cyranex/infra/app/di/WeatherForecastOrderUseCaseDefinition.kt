/*
 * Creates the weather forecast order use case. Its only dependency is a user use case, which is
 * resolved from the container by type and passed by name.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.IWeatherForecastOrderUseCase
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.WeatherForecastOrderUseCase

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

object WeatherForecastOrderUseCaseDefinition : (ProviderDsl) -> IWeatherForecastOrderUseCase {
    override fun invoke(singleton: ProviderDsl): IWeatherForecastOrderUseCase {
        return WeatherForecastOrderUseCase(userUseCase = singleton.get())
    }
}
