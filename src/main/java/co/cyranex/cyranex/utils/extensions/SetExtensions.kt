/*
 * Small set helpers: a negated contains check and a clear-then-refill.
 */
package co.cyranex.cyranex.utils.extensions

fun <E> Set<E>.notContains(element: E) = !contains(element)

/**
 * Returns addAll's result, which after the clear is true only when elements is non-empty.
 */
fun <E> MutableSet<E>.clearAndAddAll(elements: Collection<E>) = apply { this.clear() }.addAll(elements)
