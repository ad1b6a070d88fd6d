// Stand-in for the Katana DI library (org.rewedigital.katana), which no registry here serves:
// a named set of declarations, filled by running its create block once.
package org.rewedigital.katana

class Module(val name: String? = null, createBlock: ModuleBindingContext.() -> Unit) {
    val declarations: List<Declaration<*>> = ModuleBindingContext(name).apply(createBlock).declarations
}

/**
 * The receiver of a module's create block; the DSL functions add their declarations here.
 */
class ModuleBindingContext(val moduleName: String?) {
    val declarations = mutableListOf<Declaration<*>>()
}
