// Stand-in for the Katana DI library (org.rewedigital.katana), which no registry here serves:
// the container that resolves bindings from its modules and, failing that, from the components it
// depends on.
package org.rewedigital.katana

import org.rewedigital.katana.dsl.ProviderDsl

class Component(modules: List<Module> = emptyList(), dependsOn: List<Component> = emptyList()) {

    val context = ComponentContext(modules, dependsOn)

    inline fun <reified T> get(name: String? = null): T =
        context.findInstanceOrThrow(Key.of(T::class.java, name)).value

    inline fun <reified T> instance(name: String? = null): T = get(name)

    /**
     * Resolves on the first read of the returned Lazy, not now.
     */
    inline fun <reified T> inject(name: String? = null): Lazy<T> = lazy { get<T>(name) }
}

inline fun <reified T> Component.inject(name: String? = null): Lazy<T> = lazy { get<T>(name) }

class Instance<out T>(val value: T)

class ComponentContext(modules: List<Module>, private val dependsOn: List<Component>) {

    private val moduleNames = modules.map { it.name }
    private val declarations = HashMap<Key<*>, Declaration<*>>()
    private val singletons = HashMap<Key<*>, Any?>()
    private val singletonsInCreation = HashSet<Key<*>>()
    private val providerDsl = ProviderDsl(this)

    init {
        modules.flatMap { it.declarations }.forEach { declaration ->
            declarations.put(declaration.key, declaration)?.let { earlier ->
                throw IllegalStateException(
                    "Binding for ${declaration.key} is declared twice, in module " +
                        "${earlier.moduleName} and in module ${declaration.moduleName}"
                )
            }
        }
    }

    /**
     * internal is true for lookups made by this component's own providers; only those see the
     * declarations marked internal. The components depended on are asked as outsiders.
     */
    fun <T> findInstance(key: Key<T>, internal: Boolean = false): Instance<T>? {
        @Suppress("UNCHECKED_CAST")
        val declaration = declarations[key] as Declaration<T>?
        if (declaration != null && (internal || !declaration.internal)) {
            return Instance(provide(declaration))
        }
        for (component in dependsOn) {
            component.context.findInstance(key)?.let { return it }
        }
        return null
    }

    fun <T> findInstanceOrThrow(key: Key<T>, internal: Boolean = false): Instance<T> =
        findInstance(key, internal) ?: throw missingBinding(key)

    /**
     * Gives default when nothing is bound under key; with no default a missing binding throws.
     */
    fun <T> injectByKey(key: Key<T>, internal: Boolean, default: T?): T {
        val instance = findInstance(key, internal)
        return when {
            instance != null -> instance.value
            default != null -> default
            else -> throw missingBinding(key)
        }
    }

    private fun missingBinding(key: Key<*>) = IllegalStateException(
        "No binding for $key in the component of modules $moduleNames or in the components it depends on"
    )

    @Suppress("UNCHECKED_CAST")
    private fun <T> provide(declaration: Declaration<T>): T {
        if (declaration.type == Declaration.Type.FACTORY) {
            return declaration.provider.provide(providerDsl)
        }
        val key = declaration.key
        synchronized(singletons) {
            if (singletons.containsKey(key)) return singletons[key] as T
            check(singletonsInCreation.add(key)) { "Singleton $key needs itself while it is being created" }
            try {
                return declaration.provider.provide(providerDsl).also { singletons[key] = it }
            } finally {
                singletonsInCreation.remove(key)
            }
        }
    }
}
