/*
 * Wires the weather news feature into Katana dependency injection. The module built here binds the
 * API, repository, use case and paging source factory as factories, and the view model as a view
 * model binding. Types not bound in this module are resolved through the app-wide component listed
 * as a dependency. Data flows from the API binding through the repository to the use case and the
 * paging source factory, and the view model receives both of these.
 */
package co.cyranex.cyranex.features.weatherXNews.di

import co.cyranex.cyranex.features.weatherXNews.data.IWeatherXNewsApi
import co.cyranex.cyranex.features.weatherXNews.data.WeatherXNewsApi
import co.cyranex.cyranex.features.weatherXNews.data.WeatherXNewsRepository
import co.cyranex.cyranex.features.weatherXNews.domain.IWeatherXNewsRepository
import co.cyranex.cyranex.features.weatherXNews.domain.IWeatherXNewsUseCase
import co.cyranex.cyranex.features.weatherXNews.domain.WeatherXNewsUseCase
import co.cyranex.cyranex.features.weatherXNews.ui.IWeatherXNewsPagingSourceFactory
import co.cyranex.cyranex.features.weatherXNews.ui.WeatherXNewsPagingSourceFactory
import co.cyranex.cyranex.features.weatherXNews.ui.WeatherXNewsViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.app.di.ApiModule
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.ads.domain.IAdServiceProvider
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXUseCase
import org.rewedigital.katana.Component
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.viewModel
import org.rewedigital.katana.dsl.factory
import org.rewedigital.katana.dsl.get

interface IWeatherXNewsInjectable : IInjectable {
    /**
     * Types such as IAuthenticatedNetworkCallExecutor, IAdServiceProvider, IWeatherXUseCase and
     * IConnectivityUseCase are not bound here, so they must be in CyraNexApp.appInjector.
     */
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)

    /**
     * Being a getter, it builds a fresh Module instance on every access rather than reusing one.
     */
    override val modules: List<Module>
        get() = listOf(createWeatherXNewsModule())

    private fun createWeatherXNewsModule(): Module {
        return Module("WeatherxNews")
        {
            // Takes the feature use case and the paging source factory from this module, and the
            // weather use case and connectivity use case from the app component.
            viewModel {
                WeatherXNewsViewModel(
                    get<IWeatherXNewsUseCase>(),
                    get<IWeatherXUseCase>(),
                    get<IWeatherXNewsPagingSourceFactory>(),
                    get<IConnectivityUseCase>()
                                     )
            }

            // A factory binding builds a new instance on every request, so no instance here is
            // shared between consumers.
            factory<IWeatherXNewsApi> {
                // The base path is looked up by passing this binding's own scope.
                WeatherXNewsApi(
                    get<IAuthenticatedNetworkCallExecutor>(),
                    ApiModule.getWeatherBasePath(this),
                    get<IAppContextProvider>()
                               )
            }

            factory<IWeatherXNewsRepository> {
                // With no type argument, get() infers the requested type from the repository
                // constructor's parameter.
                WeatherXNewsRepository(get())
            }

            factory<IWeatherXNewsUseCase> {
                WeatherXNewsUseCase(get())
            }

            factory<IWeatherXNewsPagingSourceFactory> {
                WeatherXNewsPagingSourceFactory(
                    get<IWeatherXNewsRepository>(),
                    get<IAppContextProvider>(),
                    get<IAdServiceProvider>()
                                               )
            }

        }
    }
}
