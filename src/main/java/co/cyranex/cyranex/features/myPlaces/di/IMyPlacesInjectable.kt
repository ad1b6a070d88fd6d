/*
 * Supplies dependency-injection wiring to any class that is both injectable and a scope provider.
 * The implementer depends on the app-wide component and contributes two modules: one that builds
 * MyPlacesViewModel and one from ScopeProviderModule, which receives the implementer itself. The
 * view model's six constructor arguments are resolved through that setup whenever it is requested.
 */
package co.cyranex.cyranex.features.myPlaces.di

import co.cyranex.cyranex.features.myPlaces.ui.MyPlacesViewModel
import co.cyranex.cyranex.infra.app.CyraNexApp
import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.actionInvoker.OpenForecastActionExecutor
import co.cyranex.cyranex.services.ads.domain.IAdServiceProvider
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.ISavedLocationsUseCase
import co.cyranex.cyranex.services.locations.domain.ISelectedLocationUseCase
import co.cyranex.cyranex.services.scopeProvider.IScopeProvider
import co.cyranex.cyranex.services.scopeProvider.di.ScopeProviderModule
import org.rewedigital.katana.Component
import org.rewedigital.katana.Declaration
import org.rewedigital.katana.DefaultProvider
import org.rewedigital.katana.Module
import org.rewedigital.katana.androidx.viewmodel.internal.viewModelName
import org.rewedigital.katana.dsl.get
import org.rewedigital.katana.dsl.internal.declaration

/**
 * Extending IScopeProvider lets the implementer pass itself as `this` to
 * ScopeProviderModule.create.
 */
interface IMyPlacesInjectable :
    IInjectable,
    IScopeProvider {
    override val dependencyInjectors: List<Component>
        get() = listOf(CyraNexApp.appInjector)
    /**
     * This is a getter, so each read builds new Module instances rather than reusing one.
     */
    override val modules: List<Module>
        get() = listOf(createMyPlacesModule(), ScopeProviderModule.create(this))

    // Registers the view model as a factory under its view-model key.
    private fun createMyPlacesModule() = Module("MyPlaces") {
        declaration(
            MyPlacesViewModel::class.java,
            viewModelName(MyPlacesViewModel::class.java, null),
            false,
            Declaration.Type.FACTORY,
            DefaultProvider<MyPlacesViewModel> {
                // Argument order must match the MyPlacesViewModel constructor, since each get
                // resolves by type alone with no name.
                MyPlacesViewModel(
                    get<ISavedLocationsUseCase>(),
                    get<ISelectedLocationUseCase>(),
                    get<ILocationDataUseCase>(),
                    get<OpenForecastActionExecutor>(),
                    get<IAdServiceProvider>(),
                    get<IAppContextProvider>()
                )
            }
        )
    }
}
