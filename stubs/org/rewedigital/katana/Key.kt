// Stand-in for the Katana DI library (org.rewedigital.katana), which no registry here serves:
// the key of a binding, made of the bound class and an optional name.
package org.rewedigital.katana

/**
 * Two keys are equal when they name the same class and the same name. The class is the erased
 * Java class, so List<A> and List<B> share one key.
 */
data class Key<T>(val clazz: Class<T>, val name: Any?) {

    override fun toString() = if (name == null) clazz.name else "${clazz.name} named \"$name\""

    companion object {
        @JvmStatic
        fun <T> of(clazz: Class<T>, name: Any?): Key<T> = Key(clazz, name)
    }
}
