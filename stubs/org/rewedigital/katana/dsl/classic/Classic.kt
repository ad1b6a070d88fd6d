// Stand-in for the Katana DI library (org.rewedigital.katana.dsl.classic), which no registry here
// serves: the older module DSL, bind<T> { singleton { } } and singleton<T> { }.
package org.rewedigital.katana.dsl.classic

import org.rewedigital.katana.Declaration
import org.rewedigital.katana.DefaultProvider
import org.rewedigital.katana.ModuleBindingContext
import org.rewedigital.katana.dsl.ProviderDsl
import org.rewedigital.katana.dsl.internal.declaration

/**
 * Holds the type and name that bind() gave, for the provider declared inside it.
 */
class BindingDsl<T>(
    val context: ModuleBindingContext,
    val clazz: Class<T>,
    val name: String?,
    val internal: Boolean,
)

inline fun <reified T> ModuleBindingContext.bind(
    name: String? = null,
    internal: Boolean = false,
    body: BindingDsl<T>.() -> Unit,
) = BindingDsl(this, T::class.java, name, internal).body()

fun <T> BindingDsl<T>.singleton(body: ProviderDsl.() -> T) =
    context.declaration(clazz, name, internal, Declaration.Type.SINGLETON, DefaultProvider(body))

inline fun <reified T> ModuleBindingContext.singleton(
    name: String? = null,
    internal: Boolean = false,
    noinline body: ProviderDsl.() -> T,
) = declaration(T::class.java, name, internal, Declaration.Type.SINGLETON, DefaultProvider(body))
