/*
 * Wires the WeatherX creator feature into Katana dependency injection. Implementers resolve
 * against the app-wide injector and add one module of their own. Inside that module the API gets
 * the authenticated call executor, the weather base path and the app context provider. The
 * repository wraps the API, and both the use case and the paging source factory wrap the
 * repository. The view model draws on the creator use case, the general WeatherX use case and the
 * paging source factory.
 */
package co.cyranex.cyranex.features.weatherXCreator.di

import co.cyranex.cyranex.features.weatherXCreator.data.IWeatherXCreatorApi
import co.cyranex.cyranex.features.weatherXCreator.data.WeatherXCreatorApi
import co.cyranex.cyranex.features.weatherXCreator.data.WeatherXCreatorRepository
import co.cyranex.cyranex.features.weatherXCreator.domain.IWeatherXCreatorRepository
import co.cyranex.cyranex.features.weatherXCreator.domain.IWeatherXCreatorUseCase
import co.cyranex.cyranex.features.weatherXCreator.domain.WeatherXCreatorUseCase
import co.cyranex.cyranex.features.weatherXCreator.ui.IWeatherXCreatorReportsPagingSourceFactory
import co.cyranex.cyranex.features.weatherXCreator.ui.WeatherXCreatorReportsPagingSourceFactory
import co.cyranex.cyranex.features.weatherXCreator.ui.WeatherXCreatorViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.app.di.ApiModule
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.factory
import org.rewedigital.katana.dsl.get

interface IWeatherXCreatorInjectable : IInjectable {
    /**
     * Only the app injector is listed, so bindings this module uses but does not declare, such as
     * IWeatherXUseCase, IAuthenticatedNetworkCallExecutor and IAppContextProvider, must resolve
     * from there.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    /**
     * Being a getter, each access builds a new Module instance.
     */
    override val modules: List<Module>
        get() = listOf(createWeatherXCreatorModule())

    private fun createWeatherXCreatorModule() = Module("WeatherXCreator") {
        viewModel {
            WeatherXCreatorViewModel(
                get<IWeatherXCreatorUseCase>(),
                get<IWeatherXUseCase>(),
                get<IWeatherXCreatorReportsPagingSourceFactory>()
            )
        }
        // The base path comes from ApiModule with the current resolution context, not from a typed
        // binding.
        factory<IWeatherXCreatorApi> {
            WeatherXCreatorApi(
                get<IAuthenticatedNetworkCallExecutor>(),
                ApiModule.getWeatherBasePath(this),
                get<IAppContextProvider>()
            )
        }
        // Factory bindings create a new instance on each resolution, so the use case and the
        // paging source factory each receive their own repository.
        factory<IWeatherXCreatorRepository> { WeatherXCreatorRepository(get<IWeatherXCreatorApi>()) }
        factory<IWeatherXCreatorUseCase> { WeatherXCreatorUseCase(get<IWeatherXCreatorRepository>()) }
        factory<IWeatherXCreatorReportsPagingSourceFactory> {
            WeatherXCreatorReportsPagingSourceFactory(get<IWeatherXCreatorRepository>())
        }
    }
}
