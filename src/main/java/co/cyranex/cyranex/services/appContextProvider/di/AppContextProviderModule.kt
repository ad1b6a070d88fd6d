/*
 * Lazily builds and caches a Katana module that binds the given IAppContextProvider as a
 * singleton.
 */
package co.cyranex.cyranex.services.appContextProvider.di

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider

import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.singleton

object AppContextProviderModule {

    private var module: Module? = null

    /**
     * After the first call the cached module is returned, so providers passed later are ignored.
     */
    fun get(appContextProvider: IAppContextProvider) =
        module ?: create(appContextProvider).also {
            module = it
        }

    private fun create(appContextProvider: IAppContextProvider) =
        Module("AppContextProvider") {
            singleton<IAppContextProvider> { appContextProvider }
        }

}
