// Stand-in for the Katana DI library (org.rewedigital.katana.dsl), which no registry here serves:
// the module DSL (factory, singleton) and get(), which resolves a dependency inside a provider.
package org.rewedigital.katana.dsl

import org.rewedigital.katana.ComponentContext
import org.rewedigital.katana.Declaration
import org.rewedigital.katana.DefaultProvider
import org.rewedigital.katana.Key
import org.rewedigital.katana.ModuleBindingContext
import org.rewedigital.katana.dsl.internal.declaration

/**
 * The receiver of a provider body; context is the component that resolves the binding.
 */
class ProviderDsl(val context: ComponentContext) {
    inline fun <reified T> get(name: String? = null): T =
        context.findInstanceOrThrow(Key.of(T::class.java, name), true).value
}

inline fun <reified T> ProviderDsl.get(name: String? = null): T = this.get<T>(name)

inline fun <reified T> ModuleBindingContext.factory(
    name: String? = null,
    internal: Boolean = false,
    noinline body: ProviderDsl.() -> T,
) = declaration(T::class.java, name, internal, Declaration.Type.FACTORY, DefaultProvider(body))

inline fun <reified T> ModuleBindingContext.singleton(
    name: String? = null,
    internal: Boolean = false,
    noinline body: ProviderDsl.() -> T,
) = declaration(T::class.java, name, internal, Declaration.Type.SINGLETON, DefaultProvider(body))
