/*
 * Wires a WeatherDataFetcher for Katana from four resolved dependencies: the unified and
 * historical weather APIs, a time zone provider and the forecast watcher use case.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.features.forecastWatcher.domain.IForecastWatcherUseCase
import co.cyranex.cyranex.services.locations.data.IWeatherDataFetcher
import co.cyranex.cyranex.services.locations.data.WeatherDataFetcher
import co.cyranex.cyranex.services.timeZoneProvider.ITimeZoneProvider
import co.cyranex.cyranex.services.weather.data.IHistoricalCCWeatherApi
import co.cyranex.cyranex.services.weather.data.unified.IUnifiedCCWeatherApi

import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object WeatherDataFetcherProvider : (ProviderDsl) -> IWeatherDataFetcher {
  override fun invoke(providerDsl: ProviderDsl): IWeatherDataFetcher {
    // Each explicit type argument selects which binding the container supplies, and the argument
    // order must match the parameters of the WeatherDataFetcher constructor.
    return WeatherDataFetcher(
        providerDsl.get<IUnifiedCCWeatherApi>(),
        providerDsl.get<IHistoricalCCWeatherApi>(),
        providerDsl.get<ITimeZoneProvider>(),
        providerDsl.get<IForecastWatcherUseCase>()
    )
  }
}
