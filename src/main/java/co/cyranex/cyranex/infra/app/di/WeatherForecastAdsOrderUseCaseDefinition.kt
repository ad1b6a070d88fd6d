/*
 * Supplies the weather forecast ads order use case to the container; it needs no dependencies.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.IWeatherForecastAdsOrderUseCase
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.WeatherForecastAdsOrderUseCase

import org.rewedigital.katana.dsl.ProviderDsl

object WeatherForecastAdsOrderUseCaseDefinition : (ProviderDsl) -> IWeatherForecastAdsOrderUseCase {
    override fun invoke(singleton: ProviderDsl): IWeatherForecastAdsOrderUseCase {
        // The ProviderDsl is not used; each call returns a fresh instance built with the
        // no-argument constructor.
        return WeatherForecastAdsOrderUseCase()
    }
}
