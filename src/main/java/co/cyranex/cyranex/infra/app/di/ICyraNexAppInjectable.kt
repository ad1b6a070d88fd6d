/*
 * Gives the application object a default dependency setup: no parent components and a fixed set of
 * modules. The interface also extends IAppContextProvider and IAppScopeProvider, so the
 * implementing app passes itself to the last three modules as the source of its context and scope.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.infra.di.IInjectable
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appContextProvider.di.AppContextProviderModule
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.appScopeProvider.di.AppScopeProviderModule
import co.cyranex.cyranex.services.dataPersistorProvider.DataPersistorProviderModule

import org.rewedigital.katana.Component
import org.rewedigital.katana.Module

interface ICyraNexAppInjectable: IInjectable, IAppContextProvider, IAppScopeProvider {
    /**
     * Empty, so the component built from this setup depends on no other Katana component.
     */
    override val dependencyInjectors: List<Component>
        get() = emptyList()

    /**
     * A new list is created on each read, but the object modules cache their Module, so repeated
     * reads return the same module instances.
     */
    override val modules: List<Module>
        get() = listOf(
            CyranexAppModule.get(),
            ApiModule.get(),
            RepositoriesModule.get(),
            UseCasesModule.get(),
            DescriptorsProvidersModule.get(),
            GeneralProvidersModule.get(),
            DataCacheModule.get(),
            SharedViewModelsModule.get(),
            AppContextProviderModule.get(this),
            AppScopeProviderModule.get(this),
            DataPersistorProviderModule.get(this),
        )
}
