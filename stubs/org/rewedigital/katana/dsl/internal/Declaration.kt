// Stand-in for the Katana DI library (org.rewedigital.katana.dsl.internal), which no registry here
// serves: adds one declaration to the module being built.
package org.rewedigital.katana.dsl.internal

import org.rewedigital.katana.Declaration
import org.rewedigital.katana.DefaultProvider
import org.rewedigital.katana.Key
import org.rewedigital.katana.ModuleBindingContext

fun <T> ModuleBindingContext.declaration(
    clazz: Class<T>,
    name: String?,
    internal: Boolean,
    type: Declaration.Type,
    provider: DefaultProvider<T>,
) {
    declarations.add(Declaration(Key.of(clazz, name), type, internal, provider, moduleName))
}
