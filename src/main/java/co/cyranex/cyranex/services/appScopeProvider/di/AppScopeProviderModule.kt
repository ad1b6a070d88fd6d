/*
 * Lazily builds and caches a Katana module that binds the given IAppScopeProvider as a singleton.
 */
package co.cyranex.cyranex.services.appScopeProvider.di

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider

import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.singleton

object AppScopeProviderModule {

    private var module: Module? = null

    /**
     * After the first call the cached module is returned, so providers passed later are ignored.
     */
    fun get(appScopeProvider: IAppScopeProvider) =
        module ?: create(appScopeProvider).also {
            module = it
        }

    private fun create(appScopeProvider: IAppScopeProvider) =
        Module("AppScopeProvider") {
            singleton<IAppScopeProvider> { appScopeProvider }
        }

}
