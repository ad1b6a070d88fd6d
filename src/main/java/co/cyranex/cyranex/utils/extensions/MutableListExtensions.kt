/*
 * Replaces the list's contents with elements, clearing before adding.
 */
package co.cyranex.cyranex.utils.extensions

fun <T>MutableList<T>.clearAndAddAll(elements: Collection<T>) {
    clear()
    addAll(elements)
}
