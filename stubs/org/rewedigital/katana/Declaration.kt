// Stand-in for the Katana DI library (org.rewedigital.katana), which no registry here serves:
// a binding that a module declares, and the provider that makes its instances.
package org.rewedigital.katana

import org.rewedigital.katana.dsl.ProviderDsl

/**
 * A declaration with internal = true is seen only by the providers of its own component, not by
 * lookups from outside or from components that depend on it.
 */
class Declaration<T>(
    val key: Key<T>,
    val type: Type,
    val internal: Boolean,
    val provider: DefaultProvider<T>,
    val moduleName: String?,
) {
    /**
     * FACTORY makes a new instance on every lookup; SINGLETON makes one on the first lookup and
     * hands that one out afterwards.
     */
    enum class Type { FACTORY, SINGLETON }
}

/**
 * Runs body with the ProviderDsl of the component that resolves the binding, so the get() calls
 * in body resolve from that component.
 */
class DefaultProvider<out T>(private val body: ProviderDsl.() -> T) {
    fun provide(providerDsl: ProviderDsl): T = providerDsl.body()
}
