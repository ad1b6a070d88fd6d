/*
 * Builds the WeatherX repository from the app scope provider and the WeatherX API, both resolved
 * by type from the Katana context.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.weatherX.data.IWeatherXApi
import co.cyranex.cyranex.services.weatherX.data.WeatherXRepository
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXRepository
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.get

internal object WeatherXRepositoryProvider : (ProviderDsl) -> IWeatherXRepository {
    /**
     * The scope provider comes first here, matching the WeatherXRepository constructor's parameter
     * order.
     */
    override fun invoke(ctx: ProviderDsl): IWeatherXRepository = WeatherXRepository(
        ctx.get<IAppScopeProvider>(),
        ctx.get<IWeatherXApi>()
    )
}
