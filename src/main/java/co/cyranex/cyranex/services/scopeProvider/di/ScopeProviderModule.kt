/*
 * Builds a Katana module that binds the supplied IScopeProvider as a singleton, so every injection
 * of IScopeProvider receives that same instance.
 */
package co.cyranex.cyranex.services.scopeProvider.di

import co.cyranex.cyranex.services.scopeProvider.IScopeProvider
import org.rewedigital.katana.Module
import org.rewedigital.katana.dsl.singleton

object ScopeProviderModule {

    fun create(scopeProvider: IScopeProvider): Module {
        return Module(name = "ScopeProvider") {
            singleton<IScopeProvider> {
                scopeProvider
            }
        }
    }
}
